/*
 * Binds the activity_result_translation layout to typed fields, so callers can reach its views
 * without repeated findViewById calls. Both inflate overloads build the view tree and pass its
 * root to bind(). bind() looks up 39 required child views by resource ID and hands them, with the
 * root, to the private constructor, which stores each in a final field. A binding therefore
 * reflects exactly one inflated tree and never changes after construction. If any required child
 * is absent, bind() throws instead of returning a partial binding. The layout's root must be a
 * ConstraintLayout.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding, so getRoot() is the view to pass to setContentView or to return from a
 * fragment's view creation. Every public field is non-null once construction succeeds, because
 * bind() rejects any tree where a lookup fails.
 */
public final class ActivityResultTranslationBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot(). It is the same
   * object bind() received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressTranslate;

  @NonNull
  public final ImageView cameraToTextButton;

  @NonNull
  public final AppCompatImageView closeWrittenTextBtn;

  @NonNull
  public final ImageView copyTextEnterUser;

  @NonNull
  public final ImageView copyTextResult;

  /**
   * The only editable text view in the binding. Callers read and write its content through the
   * usual EditText API; the binding itself never touches the text.
   */
  @NonNull
  public final AppCompatEditText enterTextFromUser;

  @NonNull
  public final ConstraintLayout enterTextSpeakLayout;

  @NonNull
  public final ConstraintLayout favouriteIconLayout;

  @NonNull
  public final AppCompatImageView favouriteIconList;

  @NonNull
  public final MaterialTextView fromSpinnerTextLangSelector;

  @NonNull
  public final ConstraintLayout languageSelectorTopLayout;

  @NonNull
  public final ConstraintLayout layoutEnterTextButton;

  @NonNull
  public final ConstraintLayout layoutResultTextShowButton;

  /**
   * Declared as a plain View, so the layout may use any view class for this ID. Callers get only
   * the base View API here unless they cast.
   */
  @NonNull
  public final View lineDifferentDefineLayout;

  /**
   * Also typed as plain View. The binding guarantees only that some view carries the
   * main_ads_banner ID, not which subclass it is.
   */
  @NonNull
  public final View mainAdsBanner;

  @NonNull
  public final ImageView micTopToolbarButton;

  @NonNull
  public final ConstraintLayout nestedResultTextShowLayout;

  @NonNull
  public final ConstraintLayout nestedScrollEditTextUser;

  @NonNull
  public final MaterialTextView newTranslateTextButton;

  @NonNull
  public final MaterialTextView pasteTheText;

  @NonNull
  public final TextView resultShowTextView;

  @NonNull
  public final ConstraintLayout resultTextSpeakLayout;

  /**
   * The ScrollView under the scroll_translation_detail ID. The field name is the camel-case form
   * of that resource name, so renaming the ID in the layout changes the lookup in bind() as well.
   */
  @NonNull
  public final ScrollView scrollTranslationDetail;

  @NonNull
  public final ImageView shareTextEnterUser;

  @NonNull
  public final ImageView shareTextResult;

  /**
   * One of two ProgressBars in the layout; the other is speakProgressBarResult. Their visibility
   * and progress are left entirely to callers.
   */
  @NonNull
  public final ProgressBar speakProgressBarEnterUser;

  @NonNull
  public final ProgressBar speakProgressBarResult;

  @NonNull
  public final AppCompatImageView speakStopEnterUser;

  @NonNull
  public final ImageView speakStopResult;

  @NonNull
  public final AppCompatImageView speakTextEnterUser;

  @NonNull
  public final AppCompatImageView speakTextResult;

  @NonNull
  public final AppCompatImageView swapLangBtn;

  @NonNull
  public final TextView titleTextTranslate;

  @NonNull
  public final MaterialTextView toSpinnerTextLangSelector;

  @NonNull
  public final ConstraintLayout toolBarTranslate;

  @NonNull
  public final ConstraintLayout translateEditParentLayout;

  @NonNull
  public final MaterialTextView translateTextButton;

  @NonNull
  public final AppCompatImageView unFavouriteIconList;

  @NonNull
  public final AppCompatImageView voiceTranslateButton;

  /**
   * Private, so bind() is the only way to create an instance. The 40 parameters are positional and
   * many share a type, such as several ImageView and ConstraintLayout arguments. Swapping two of
   * them here or at the call in bind() would still compile but would wire the wrong views to the
   * fields.
   */
  private ActivityResultTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressTranslate, @NonNull ImageView cameraToTextButton,
      @NonNull AppCompatImageView closeWrittenTextBtn, @NonNull ImageView copyTextEnterUser,
      @NonNull ImageView copyTextResult, @NonNull AppCompatEditText enterTextFromUser,
      @NonNull ConstraintLayout enterTextSpeakLayout,
      @NonNull ConstraintLayout favouriteIconLayout, @NonNull AppCompatImageView favouriteIconList,
      @NonNull MaterialTextView fromSpinnerTextLangSelector,
      @NonNull ConstraintLayout languageSelectorTopLayout,
      @NonNull ConstraintLayout layoutEnterTextButton,
      @NonNull ConstraintLayout layoutResultTextShowButton,
      @NonNull View lineDifferentDefineLayout, @NonNull View mainAdsBanner,
      @NonNull ImageView micTopToolbarButton, @NonNull ConstraintLayout nestedResultTextShowLayout,
      @NonNull ConstraintLayout nestedScrollEditTextUser,
      @NonNull MaterialTextView newTranslateTextButton, @NonNull MaterialTextView pasteTheText,
      @NonNull TextView resultShowTextView, @NonNull ConstraintLayout resultTextSpeakLayout,
      @NonNull ScrollView scrollTranslationDetail, @NonNull ImageView shareTextEnterUser,
      @NonNull ImageView shareTextResult, @NonNull ProgressBar speakProgressBarEnterUser,
      @NonNull ProgressBar speakProgressBarResult, @NonNull AppCompatImageView speakStopEnterUser,
      @NonNull ImageView speakStopResult, @NonNull AppCompatImageView speakTextEnterUser,
      @NonNull AppCompatImageView speakTextResult, @NonNull AppCompatImageView swapLangBtn,
      @NonNull TextView titleTextTranslate,
      @NonNull MaterialTextView toSpinnerTextLangSelector,
      @NonNull ConstraintLayout toolBarTranslate,
      @NonNull ConstraintLayout translateEditParentLayout,
      @NonNull MaterialTextView translateTextButton,
      @NonNull AppCompatImageView unFavouriteIconList,
      @NonNull AppCompatImageView voiceTranslateButton) {
    // Plain assignments with no checks. Non-null values rely on bind() having rejected every
    // missing lookup before calling.
    this.rootView = rootView;
    this.backPressTranslate = backPressTranslate;
    this.cameraToTextButton = cameraToTextButton;
    this.closeWrittenTextBtn = closeWrittenTextBtn;
    this.copyTextEnterUser = copyTextEnterUser;
    this.copyTextResult = copyTextResult;
    this.enterTextFromUser = enterTextFromUser;
    this.enterTextSpeakLayout = enterTextSpeakLayout;
    this.favouriteIconLayout = favouriteIconLayout;
    this.favouriteIconList = favouriteIconList;
    this.fromSpinnerTextLangSelector = fromSpinnerTextLangSelector;
    this.languageSelectorTopLayout = languageSelectorTopLayout;
    this.layoutEnterTextButton = layoutEnterTextButton;
    this.layoutResultTextShowButton = layoutResultTextShowButton;
    this.lineDifferentDefineLayout = lineDifferentDefineLayout;
    this.mainAdsBanner = mainAdsBanner;
    this.micTopToolbarButton = micTopToolbarButton;
    this.nestedResultTextShowLayout = nestedResultTextShowLayout;
    this.nestedScrollEditTextUser = nestedScrollEditTextUser;
    this.newTranslateTextButton = newTranslateTextButton;
    this.pasteTheText = pasteTheText;
    this.resultShowTextView = resultShowTextView;
    this.resultTextSpeakLayout = resultTextSpeakLayout;
    this.scrollTranslationDetail = scrollTranslationDetail;
    this.shareTextEnterUser = shareTextEnterUser;
    this.shareTextResult = shareTextResult;
    this.speakProgressBarEnterUser = speakProgressBarEnterUser;
    this.speakProgressBarResult = speakProgressBarResult;
    this.speakStopEnterUser = speakStopEnterUser;
    this.speakStopResult = speakStopResult;
    this.speakTextEnterUser = speakTextEnterUser;
    this.speakTextResult = speakTextResult;
    this.swapLangBtn = swapLangBtn;
    this.titleTextTranslate = titleTextTranslate;
    this.toSpinnerTextLangSelector = toSpinnerTextLangSelector;
    this.toolBarTranslate = toolBarTranslate;
    this.translateEditParentLayout = translateEditParentLayout;
    this.translateTextButton = translateTextButton;
    this.unFavouriteIconList = unFavouriteIconList;
    this.voiceTranslateButton = voiceTranslateButton;
  }

  /**
   * Narrows the return type from ViewBinding's View to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for activities. With no parent, the inflater has nothing to resolve the
   * root's layout_ attributes against, so those attributes are not applied until the view is added
   * to a parent.
   */
  @NonNull
  public static ActivityResultTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The null parent is therefore never
    // dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it, then binds. Precondition: when attachToParent
   * is true, parent must be non-null, or the addView call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityResultTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. With true,
    // LayoutInflater would return the parent rather than the inflated root, and bind() would then
    // cast the wrong view. Passing the parent still lets the inflater build layout params suited
    // to that parent.
    View root = inflater.inflate(R.layout.activity_result_translation, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same end state as letting the inflater attach,
      // while root stays the layout's own top view.
      parent.addView(root);
    }
    // The returned binding holds the inflated root whether or not it was attached. For example,
    // inflate(inflater, container, true) both adds the root to container and returns a binding
    // whose getRoot() is that added view.
    return bind(root);
  }

  /**
   * Resolves each required child of an already-inflated tree. It works for views inflated
   * elsewhere, such as by setContentView, as long as the root is this layout's ConstraintLayout.
   * Lookups go through ViewBindings.findChildViewById, which searches under rootView.
   */
  @NonNull
  public static ActivityResultTranslationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block used as a single exit for failures. Each break skips the return and lands at
    // the error code after the block, with id still holding the ID that failed. Only a run where
    // all 39 lookups succeed reaches the return.
    missingId: {
      // id is set before each lookup so a failed lookup leaves the matching ID in place for the
      // error message. If copyTextResult were missing, for instance, id would equal
      // R.id.copyTextResult at the break, and the message would name that resource.
      id = R.id.backPressTranslate;
      ImageView backPressTranslate = ViewBindings.findChildViewById(rootView, id);
      if (backPressTranslate == null) {
        break missingId;
      }

      id = R.id.cameraToTextButton;
      ImageView cameraToTextButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraToTextButton == null) {
        break missingId;
      }

      id = R.id.closeWrittenTextBtn;
      AppCompatImageView closeWrittenTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeWrittenTextBtn == null) {
        break missingId;
      }

      id = R.id.copyTextEnterUser;
      ImageView copyTextEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (copyTextEnterUser == null) {
        break missingId;
      }

      id = R.id.copyTextResult;
      ImageView copyTextResult = ViewBindings.findChildViewById(rootView, id);
      if (copyTextResult == null) {
        break missingId;
      }

      id = R.id.enterTextFromUser;
      // The generic lookup returns whatever type the assignment expects, so a view that exists but
      // has a different class fails with a ClassCastException here rather than with the
      // missing-view error.
      AppCompatEditText enterTextFromUser = ViewBindings.findChildViewById(rootView, id);
      if (enterTextFromUser == null) {
        break missingId;
      }

      id = R.id.enterTextSpeakLayout;
      ConstraintLayout enterTextSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterTextSpeakLayout == null) {
        break missingId;
      }

      id = R.id.favouriteIconLayout;
      ConstraintLayout favouriteIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIconLayout == null) {
        break missingId;
      }

      id = R.id.favouriteIconList;
      AppCompatImageView favouriteIconList = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIconList == null) {
        break missingId;
      }

      id = R.id.fromSpinnerTextLangSelector;
      MaterialTextView fromSpinnerTextLangSelector = ViewBindings.findChildViewById(rootView, id);
      if (fromSpinnerTextLangSelector == null) {
        break missingId;
      }

      id = R.id.languageSelectorTopLayout;
      ConstraintLayout languageSelectorTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectorTopLayout == null) {
        break missingId;
      }

      id = R.id.layoutEnterTextButton;
      ConstraintLayout layoutEnterTextButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterTextButton == null) {
        break missingId;
      }

      id = R.id.layoutResultTextShowButton;
      ConstraintLayout layoutResultTextShowButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultTextShowButton == null) {
        break missingId;
      }

      id = R.id.lineDifferentDefineLayout;
      View lineDifferentDefineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineDifferentDefineLayout == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is camel case. Matching is done purely
      // through R.id.main_ads_banner, so the field name has no effect on the lookup.
      id = R.id.main_ads_banner;
      View mainAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsBanner == null) {
        break missingId;
      }

      id = R.id.micTopToolbarButton;
      ImageView micTopToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (micTopToolbarButton == null) {
        break missingId;
      }

      id = R.id.nestedResultTextShowLayout;
      ConstraintLayout nestedResultTextShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedResultTextShowLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollEditTextUser;
      ConstraintLayout nestedScrollEditTextUser = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollEditTextUser == null) {
        break missingId;
      }

      id = R.id.newTranslateTextButton;
      MaterialTextView newTranslateTextButton = ViewBindings.findChildViewById(rootView, id);
      if (newTranslateTextButton == null) {
        break missingId;
      }

      id = R.id.pasteTheText;
      MaterialTextView pasteTheText = ViewBindings.findChildViewById(rootView, id);
      if (pasteTheText == null) {
        break missingId;
      }

      id = R.id.resultShowTextView;
      TextView resultShowTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultShowTextView == null) {
        break missingId;
      }

      id = R.id.resultTextSpeakLayout;
      ConstraintLayout resultTextSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultTextSpeakLayout == null) {
        break missingId;
      }

      // Another underscore-named resource ID, bound to the camel-case field
      // scrollTranslationDetail.
      id = R.id.scroll_translation_detail;
      ScrollView scrollTranslationDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollTranslationDetail == null) {
        break missingId;
      }

      id = R.id.shareTextEnterUser;
      ImageView shareTextEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (shareTextEnterUser == null) {
        break missingId;
      }

      id = R.id.shareTextResult;
      ImageView shareTextResult = ViewBindings.findChildViewById(rootView, id);
      if (shareTextResult == null) {
        break missingId;
      }

      id = R.id.speakProgressBarEnterUser;
      ProgressBar speakProgressBarEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (speakProgressBarEnterUser == null) {
        break missingId;
      }

      id = R.id.speakProgressBarResult;
      ProgressBar speakProgressBarResult = ViewBindings.findChildViewById(rootView, id);
      if (speakProgressBarResult == null) {
        break missingId;
      }

      id = R.id.speakStopEnterUser;
      AppCompatImageView speakStopEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (speakStopEnterUser == null) {
        break missingId;
      }

      id = R.id.speakStopResult;
      ImageView speakStopResult = ViewBindings.findChildViewById(rootView, id);
      if (speakStopResult == null) {
        break missingId;
      }

      id = R.id.speakTextEnterUser;
      AppCompatImageView speakTextEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (speakTextEnterUser == null) {
        break missingId;
      }

      id = R.id.speakTextResult;
      AppCompatImageView speakTextResult = ViewBindings.findChildViewById(rootView, id);
      if (speakTextResult == null) {
        break missingId;
      }

      id = R.id.swapLangBtn;
      AppCompatImageView swapLangBtn = ViewBindings.findChildViewById(rootView, id);
      if (swapLangBtn == null) {
        break missingId;
      }

      id = R.id.titleTextTranslate;
      TextView titleTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (titleTextTranslate == null) {
        break missingId;
      }

      id = R.id.toSpinnerTextLangSelector;
      MaterialTextView toSpinnerTextLangSelector = ViewBindings.findChildViewById(rootView, id);
      if (toSpinnerTextLangSelector == null) {
        break missingId;
      }

      id = R.id.toolBarTranslate;
      ConstraintLayout toolBarTranslate = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTranslate == null) {
        break missingId;
      }

      id = R.id.translateEditParentLayout;
      ConstraintLayout translateEditParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateEditParentLayout == null) {
        break missingId;
      }

      id = R.id.translateTextButton;
      MaterialTextView translateTextButton = ViewBindings.findChildViewById(rootView, id);
      if (translateTextButton == null) {
        break missingId;
      }

      id = R.id.unFavouriteIconList;
      AppCompatImageView unFavouriteIconList = ViewBindings.findChildViewById(rootView, id);
      if (unFavouriteIconList == null) {
        break missingId;
      }

      // Last lookup in the sequence. Reaching the return below means every required view was
      // found.
      id = R.id.voiceTranslateButton;
      AppCompatImageView voiceTranslateButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceTranslateButton == null) {
        break missingId;
      }

      // Casts the root without a check. If bind() is handed a root that is not a ConstraintLayout,
      // this throws ClassCastException, even though all child lookups succeeded. The argument
      // order must match the constructor's parameter order exactly.
      return new ActivityResultTranslationBinding((ConstraintLayout) rootView, backPressTranslate,
          cameraToTextButton, closeWrittenTextBtn, copyTextEnterUser, copyTextResult,
          enterTextFromUser, enterTextSpeakLayout, favouriteIconLayout, favouriteIconList,
          fromSpinnerTextLangSelector, languageSelectorTopLayout, layoutEnterTextButton,
          layoutResultTextShowButton, lineDifferentDefineLayout, mainAdsBanner, micTopToolbarButton,
          nestedResultTextShowLayout, nestedScrollEditTextUser, newTranslateTextButton,
          pasteTheText, resultShowTextView, resultTextSpeakLayout, scrollTranslationDetail,
          shareTextEnterUser, shareTextResult, speakProgressBarEnterUser, speakProgressBarResult,
          speakStopEnterUser, speakStopResult, speakTextEnterUser, speakTextResult, swapLangBtn,
          titleTextTranslate, toSpinnerTextLangSelector, toolBarTranslate,
          translateEditParentLayout, translateTextButton, unFavouriteIconList,
          voiceTranslateButton);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message identifies the view by name. It throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the resolved name, so callers see
    // which layout ID is absent rather than getting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
