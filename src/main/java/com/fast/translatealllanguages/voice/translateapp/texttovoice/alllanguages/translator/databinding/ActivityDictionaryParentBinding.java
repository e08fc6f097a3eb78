/*
 * Gives typed, non-null access to the 24 required child views of the activity_dictionary_parent
 * layout plus its root. An instance is made only by bind, either directly on an existing view or
 * through the inflate overloads, which inflate the layout and then call bind. bind checks the
 * views one by one in a fixed order and throws on the first ID it cannot find, so a successfully
 * built object always has every field set. The fields are final and public, so screen code reads
 * them directly and cannot swap a view out after binding.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meltato.android.sdk.widgets.IkmWidgetAdView;
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class ActivityDictionaryParentBinding implements ViewBinding {
  /**
   * Top of the inflated layout, returned by getRoot; bind casts the passed root to
   * ConstraintLayout, so the layout's outermost view must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressDictionaryParent;

  @NonNull
  public final AppCompatImageView closeEditSearchUserTextButton;

  @NonNull
  public final TextView contentTextDayOFWords;

  @NonNull
  public final ImageView crossHistoryButton;

  /**
   * Typed as AppCompatImageView, unlike several other icons here typed as plain ImageView; bind's
   * assignment throws ClassCastException if the layout's view with this ID is a plain ImageView
   * that is not an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView hintSearchIcon;

  @NonNull
  public final TextView hintTextDayOfWordShow;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ConstraintLayout loadinglayoutShow;

  @NonNull
  public final AppCompatImageView menuDictionaryButton;

  @NonNull
  public final ImageView micSearchWordDictionary;

  /**
   * Required like every other field: bind throws if the layout lacks this ID, so the view must
   * stay in the layout even when the screen keeps it hidden.
   */
  @NonNull
  public final IkmWidgetAdView nativeDictionaryParent;

  @NonNull
  public final ConstraintLayout noFoundFavouriteListLayout;

  /**
   * Typed as TextView, so text calls work on it directly; if the layout's view with this ID were
   * not a TextView, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final TextView noFoundImage;

  @NonNull
  public final ImageView noFoundListImage;

  /**
   * Typed as LottieAnimationView, so animation calls can be made on it without a cast.
   */
  @NonNull
  public final LottieAnimationView progressDictionaryWordDetails;

  @NonNull
  public final ConstraintLayout recentRecyclerViewParentLayout;

  @NonNull
  public final TextView recentWordTitleText;

  /**
   * Typed as AppCompatAutoCompleteTextView, so a suggestion adapter can be set on it directly
   * through the AutoCompleteTextView API.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView searchLanguageEditText;

  @NonNull
  public final ConstraintLayout searchParentViewLayout;

  @NonNull
  public final ImageView speakDayOFWordShow;

  @NonNull
  public final TextView titleDictionaryParent;

  @NonNull
  public final TextView titleTextDayOFWords;

  @NonNull
  public final ConstraintLayout toolBarDictionaryParent;

  @NonNull
  public final ConstraintLayout wordOFTheDayViewsParentLayout;

  /**
   * Private, so only bind can construct the object, after checking each view exists. Several
   * parameters share a type, such as the TextView and ConstraintLayout ones, so swapping two
   * arguments in bind's call would still compile but bind views to the wrong fields.
   */
  private ActivityDictionaryParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressDictionaryParent,
      @NonNull AppCompatImageView closeEditSearchUserTextButton,
      @NonNull TextView contentTextDayOFWords, @NonNull ImageView crossHistoryButton,
      @NonNull AppCompatImageView hintSearchIcon, @NonNull TextView hintTextDayOfWordShow,
      @NonNull RecyclerView historyRecyclerView, @NonNull ConstraintLayout loadinglayoutShow,
      @NonNull AppCompatImageView menuDictionaryButton, @NonNull ImageView micSearchWordDictionary,
      @NonNull IkmWidgetAdView nativeDictionaryParent,
      @NonNull ConstraintLayout noFoundFavouriteListLayout, @NonNull TextView noFoundImage,
      @NonNull ImageView noFoundListImage, @NonNull LottieAnimationView progressDictionaryWordDetails,
      @NonNull ConstraintLayout recentRecyclerViewParentLayout,
      @NonNull TextView recentWordTitleText,
      @NonNull AppCompatAutoCompleteTextView searchLanguageEditText,
      @NonNull ConstraintLayout searchParentViewLayout, @NonNull ImageView speakDayOFWordShow,
      @NonNull TextView titleDictionaryParent, @NonNull TextView titleTextDayOFWords,
      @NonNull ConstraintLayout toolBarDictionaryParent,
      @NonNull ConstraintLayout wordOFTheDayViewsParentLayout) {
    this.rootView = rootView;
    this.backPressDictionaryParent = backPressDictionaryParent;
    this.closeEditSearchUserTextButton = closeEditSearchUserTextButton;
    this.contentTextDayOFWords = contentTextDayOFWords;
    this.crossHistoryButton = crossHistoryButton;
    this.hintSearchIcon = hintSearchIcon;
    this.hintTextDayOfWordShow = hintTextDayOfWordShow;
    this.historyRecyclerView = historyRecyclerView;
    this.loadinglayoutShow = loadinglayoutShow;
    this.menuDictionaryButton = menuDictionaryButton;
    this.micSearchWordDictionary = micSearchWordDictionary;
    this.nativeDictionaryParent = nativeDictionaryParent;
    this.noFoundFavouriteListLayout = noFoundFavouriteListLayout;
    this.noFoundImage = noFoundImage;
    this.noFoundListImage = noFoundListImage;
    this.progressDictionaryWordDetails = progressDictionaryWordDetails;
    this.recentRecyclerViewParentLayout = recentRecyclerViewParentLayout;
    this.recentWordTitleText = recentWordTitleText;
    this.searchLanguageEditText = searchLanguageEditText;
    this.searchParentViewLayout = searchParentViewLayout;
    this.speakDayOFWordShow = speakDayOFWordShow;
    this.titleDictionaryParent = titleDictionaryParent;
    this.titleTextDayOFWords = titleTextDayOFWords;
    this.toolBarDictionaryParent = toolBarDictionaryParent;
    this.wordOFTheDayViewsParentLayout = wordOFTheDayViewsParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDictionaryParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout parameters and is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictionaryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; the parent is used only to build layout
    // parameters. Attaching happens afterwards by hand, and doing it with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_dictionary_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only once the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDictionaryParentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it identifies exactly the view that failed.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break,
    // instead of nesting 24 checks. Lookups follow a fixed order, so if several views are missing
    // only the first in that order is named.
    missingId: {
      id = R.id.backPressDictionaryParent;
      ImageView backPressDictionaryParent = ViewBindings.findChildViewById(rootView, id);
      if (backPressDictionaryParent == null) {
        break missingId;
      }

      id = R.id.closeEditSearchUserTextButton;
      AppCompatImageView closeEditSearchUserTextButton = ViewBindings.findChildViewById(rootView, id);
      if (closeEditSearchUserTextButton == null) {
        break missingId;
      }

      id = R.id.contentTextDayOFWords;
      TextView contentTextDayOFWords = ViewBindings.findChildViewById(rootView, id);
      if (contentTextDayOFWords == null) {
        break missingId;
      }

      id = R.id.crossHistoryButton;
      ImageView crossHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (crossHistoryButton == null) {
        break missingId;
      }

      id = R.id.hintSearchIcon;
      AppCompatImageView hintSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintSearchIcon == null) {
        break missingId;
      }

      id = R.id.hintTextDayOfWordShow;
      TextView hintTextDayOfWordShow = ViewBindings.findChildViewById(rootView, id);
      if (hintTextDayOfWordShow == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadinglayoutShow;
      ConstraintLayout loadinglayoutShow = ViewBindings.findChildViewById(rootView, id);
      if (loadinglayoutShow == null) {
        break missingId;
      }

      id = R.id.menuDictionaryButton;
      AppCompatImageView menuDictionaryButton = ViewBindings.findChildViewById(rootView, id);
      if (menuDictionaryButton == null) {
        break missingId;
      }

      id = R.id.micSearchWordDictionary;
      ImageView micSearchWordDictionary = ViewBindings.findChildViewById(rootView, id);
      if (micSearchWordDictionary == null) {
        break missingId;
      }

      id = R.id.nativeDictionaryParent;
      // Looked up like any standard view; the generic findChildViewById casts the result to the
      // declared type, so a different widget under this ID fails with ClassCastException rather
      // than with the missing-view error.
      IkmWidgetAdView nativeDictionaryParent = ViewBindings.findChildViewById(rootView, id);
      if (nativeDictionaryParent == null) {
        break missingId;
      }

      id = R.id.noFoundFavouriteListLayout;
      ConstraintLayout noFoundFavouriteListLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFoundFavouriteListLayout == null) {
        break missingId;
      }

      id = R.id.noFoundImage;
      TextView noFoundImage = ViewBindings.findChildViewById(rootView, id);
      if (noFoundImage == null) {
        break missingId;
      }

      id = R.id.noFoundListImage;
      ImageView noFoundListImage = ViewBindings.findChildViewById(rootView, id);
      if (noFoundListImage == null) {
        break missingId;
      }

      id = R.id.progressDictionaryWordDetails;
      LottieAnimationView progressDictionaryWordDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressDictionaryWordDetails == null) {
        break missingId;
      }

      id = R.id.recentRecyclerViewParentLayout;
      ConstraintLayout recentRecyclerViewParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentRecyclerViewParentLayout == null) {
        break missingId;
      }

      id = R.id.recentWordTitleText;
      TextView recentWordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recentWordTitleText == null) {
        break missingId;
      }

      id = R.id.searchLanguageEditText;
      AppCompatAutoCompleteTextView searchLanguageEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchLanguageEditText == null) {
        break missingId;
      }

      id = R.id.searchParentViewLayout;
      ConstraintLayout searchParentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchParentViewLayout == null) {
        break missingId;
      }

      id = R.id.speakDayOFWordShow;
      ImageView speakDayOFWordShow = ViewBindings.findChildViewById(rootView, id);
      if (speakDayOFWordShow == null) {
        break missingId;
      }

      id = R.id.titleDictionaryParent;
      TextView titleDictionaryParent = ViewBindings.findChildViewById(rootView, id);
      if (titleDictionaryParent == null) {
        break missingId;
      }

      id = R.id.titleTextDayOFWords;
      TextView titleTextDayOFWords = ViewBindings.findChildViewById(rootView, id);
      if (titleTextDayOFWords == null) {
        break missingId;
      }

      id = R.id.toolBarDictionaryParent;
      ConstraintLayout toolBarDictionaryParent = ViewBindings.findChildViewById(rootView, id);
      if (toolBarDictionaryParent == null) {
        break missingId;
      }

      id = R.id.wordOFTheDayViewsParentLayout;
      ConstraintLayout wordOFTheDayViewsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordOFTheDayViewsParentLayout == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view; the cast of rootView is what getRoot later
      // returns.
      return new ActivityDictionaryParentBinding((ConstraintLayout) rootView,
          backPressDictionaryParent, closeEditSearchUserTextButton, contentTextDayOFWords,
          crossHistoryButton, hintSearchIcon, hintTextDayOfWordShow, historyRecyclerView,
          loadinglayoutShow, menuDictionaryButton, micSearchWordDictionary, nativeDictionaryParent,
          noFoundFavouriteListLayout, noFoundImage, noFoundListImage, progressDictionaryWordDetails,
          recentRecyclerViewParentLayout, recentWordTitleText, searchLanguageEditText,
          searchParentViewLayout, speakDayOFWordShow, titleDictionaryParent, titleTextDayOFWords,
          toolBarDictionaryParent, wordOFTheDayViewsParentLayout);
    }
    // getResourceName maps the stored numeric ID to its name, making the message readable; the
    // exception type is NullPointerException even though the cause is a layout that lacks the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
