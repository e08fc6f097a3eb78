/*
 * Wraps the view tree inflated from R.layout.activity_main_dashboard and keeps direct references
 * to thirty-four of its descendant views, so callers can use them without looking each one up.
 * Callers get an instance from inflate, which inflates the layout, may add it to a parent, and
 * then hands the root to bind. They can also call bind directly on a root they already hold. bind
 * looks up each view by its R.id in a fixed order and builds the object only when every one is
 * found; otherwise it throws, naming the first absent id. The instance holds no other state, and
 * getRoot returns the tree's top view.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltato.android.sdk.widgets.IkmWidgetAdView;
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Final, with only a private constructor, so the one way to get an instance is bind, called
 * directly or through inflate. That is what lets the non-null annotations on the fields hold: bind
 * returns only after every lookup has succeeded.
 */
public final class ActivityMainDashboardBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed through getRoot as the ViewBinding
   * contract requires; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to the view that bind found under the matching R.id. These are
   * references into the live tree, so changes made through them act on the displayed views.
   */
  @NonNull
  public final ConstraintLayout bottomButtonLayout;

  @NonNull
  public final ConstraintLayout cameraDashBoardButton;

  @NonNull
  public final AppCompatImageView closeWrittenTextBtn;

  @NonNull
  public final TextView contentPhraseDasBoardText;

  @NonNull
  public final ConstraintLayout conversationDashBoardButton;

  @NonNull
  public final ConstraintLayout dictionaryViewParentLayout;

  @NonNull
  public final TextView enterTextFromUser;

  @NonNull
  public final MaterialTextView fromSpinnerTextLangSelector;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView imageConversation;

  @NonNull
  public final ImageView imageDictionary;

  @NonNull
  public final ConstraintLayout languageSelectorTopLayout;

  @NonNull
  public final ConstraintLayout layoutEnterTextButton;

  @NonNull
  public final MaterialButton linePhraseView;

  @NonNull
  public final MaterialButton lineTranslatorView;

  /**
   * Filled from R.id.main_ads_native1, not from an id spelled like the field, so searching the
   * layout for the field's own name finds nothing.
   */
  @NonNull
  public final IkmWidgetAdView mainAdsNative1;

  @NonNull
  public final ImageView menuSettingButton;

  @NonNull
  public final MaterialTextView pasteTheText;

  /**
   * This class sets no adapter on this RecyclerView; showing any items is left to the caller.
   */
  @NonNull
  public final RecyclerView phraseCategoryRec;

  @NonNull
  public final TextView phraseSelectorButton;

  @NonNull
  public final ConstraintLayout phraseViewParentLayout;

  @NonNull
  public final ImageView premiumScreenButton;

  @NonNull
  public final TextView spaceDefineText;

  @NonNull
  public final AppCompatImageView swapLangBtn;

  @NonNull
  public final TextView textCamera;

  @NonNull
  public final TextView textConversation;

  @NonNull
  public final TextView textTitleDictionary;

  @NonNull
  public final MaterialTextView toSpinnerTextLangSelector;

  @NonNull
  public final ConstraintLayout toolBarMainDashboardLayout;

  @NonNull
  public final ScrollView translateEditParentLayout;

  @NonNull
  public final MaterialTextView translateTextButton;

  @NonNull
  public final ConstraintLayout translateViewParentLayout;

  @NonNull
  public final TextView translatorSelectorButton;

  @NonNull
  public final AppCompatImageView voiceTranslateButton;

  /**
   * Stores views that bind has already verified and performs no checks of its own, so it depends
   * on bind rejecting every null before calling it.
   */
  private ActivityMainDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomButtonLayout,
      @NonNull ConstraintLayout cameraDashBoardButton,
      @NonNull AppCompatImageView closeWrittenTextBtn,
      @NonNull TextView contentPhraseDasBoardText,
      @NonNull ConstraintLayout conversationDashBoardButton,
      @NonNull ConstraintLayout dictionaryViewParentLayout,
      @NonNull TextView enterTextFromUser,
      @NonNull MaterialTextView fromSpinnerTextLangSelector,
      @NonNull ImageView imageCamera,
      @NonNull ImageView imageConversation,
      @NonNull ImageView imageDictionary,
      @NonNull ConstraintLayout languageSelectorTopLayout,
      @NonNull ConstraintLayout layoutEnterTextButton,
      @NonNull MaterialButton linePhraseView,
      @NonNull MaterialButton lineTranslatorView,
      @NonNull IkmWidgetAdView mainAdsNative1,
      @NonNull ImageView menuSettingButton,
      @NonNull MaterialTextView pasteTheText,
      @NonNull RecyclerView phraseCategoryRec,
      @NonNull TextView phraseSelectorButton,
      @NonNull ConstraintLayout phraseViewParentLayout,
      @NonNull ImageView premiumScreenButton,
      @NonNull TextView spaceDefineText,
      @NonNull AppCompatImageView swapLangBtn,
      @NonNull TextView textCamera,
      @NonNull TextView textConversation,
      @NonNull TextView textTitleDictionary,
      @NonNull MaterialTextView toSpinnerTextLangSelector,
      @NonNull ConstraintLayout toolBarMainDashboardLayout,
      @NonNull ScrollView translateEditParentLayout,
      @NonNull MaterialTextView translateTextButton,
      @NonNull ConstraintLayout translateViewParentLayout,
      @NonNull TextView translatorSelectorButton,
      @NonNull AppCompatImageView voiceTranslateButton) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.cameraDashBoardButton = cameraDashBoardButton;
    this.closeWrittenTextBtn = closeWrittenTextBtn;
    this.contentPhraseDasBoardText = contentPhraseDasBoardText;
    this.conversationDashBoardButton = conversationDashBoardButton;
    this.dictionaryViewParentLayout = dictionaryViewParentLayout;
    this.enterTextFromUser = enterTextFromUser;
    this.fromSpinnerTextLangSelector = fromSpinnerTextLangSelector;
    this.imageCamera = imageCamera;
    this.imageConversation = imageConversation;
    this.imageDictionary = imageDictionary;
    this.languageSelectorTopLayout = languageSelectorTopLayout;
    this.layoutEnterTextButton = layoutEnterTextButton;
    this.linePhraseView = linePhraseView;
    this.lineTranslatorView = lineTranslatorView;
    this.mainAdsNative1 = mainAdsNative1;
    this.menuSettingButton = menuSettingButton;
    this.pasteTheText = pasteTheText;
    this.phraseCategoryRec = phraseCategoryRec;
    this.phraseSelectorButton = phraseSelectorButton;
    this.phraseViewParentLayout = phraseViewParentLayout;
    this.premiumScreenButton = premiumScreenButton;
    this.spaceDefineText = spaceDefineText;
    this.swapLangBtn = swapLangBtn;
    this.textCamera = textCamera;
    this.textConversation = textConversation;
    this.textTitleDictionary = textTitleDictionary;
    this.toSpinnerTextLangSelector = toSpinnerTextLangSelector;
    this.toolBarMainDashboardLayout = toolBarMainDashboardLayout;
    this.translateEditParentLayout = translateEditParentLayout;
    this.translateTextButton = translateTextButton;
    this.translateViewParentLayout = translateViewParentLayout;
    this.translatorSelectorButton = translatorSelectorButton;
    this.voiceTranslateButton = voiceTranslateButton;
  }

  /**
   * Returns the root held since construction; an activity typically passes this to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root's layout_* attributes have no
   * parent to turn them into layout params; this suits an activity's content view.
   */
  @NonNull
  public static ActivityMainDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested. A given parent is used
    // only to build the root's layout params, and the add happens just below, so bind always
    // receives this layout's own root instead of the parent that inflating with attach would
    // return.
    View root = inflater.inflate(R.layout.activity_main_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so if a view is missing the exception is thrown with the
    // root already attached to the parent.
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere. rootView must be this layout's top ConstraintLayout, not
   * an inner view, because it is cast to that type and only its descendants are searched for the
   * ids.
   */
  @NonNull
  public static ActivityMainDashboardBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still set.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. The block
    // ends in a return, so control reaches the code below only when some lookup returned null.
    missingId: {
      // Lookups run in field order, and only the first missing view in this sequence is reported.
      // For example, if both imageCamera and textCamera are absent, id still holds
      // R.id.imageCamera when the block is left, so the message names imageCamera.
      id = R.id.bottomButtonLayout;
      ConstraintLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.cameraDashBoardButton;
      ConstraintLayout cameraDashBoardButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraDashBoardButton == null) {
        break missingId;
      }

      id = R.id.closeWrittenTextBtn;
      AppCompatImageView closeWrittenTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeWrittenTextBtn == null) {
        break missingId;
      }

      id = R.id.contentPhraseDasBoardText;
      TextView contentPhraseDasBoardText = ViewBindings.findChildViewById(rootView, id);
      if (contentPhraseDasBoardText == null) {
        break missingId;
      }

      id = R.id.conversationDashBoardButton;
      ConstraintLayout conversationDashBoardButton = ViewBindings.findChildViewById(rootView, id);
      if (conversationDashBoardButton == null) {
        break missingId;
      }

      id = R.id.dictionaryViewParentLayout;
      ConstraintLayout dictionaryViewParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryViewParentLayout == null) {
        break missingId;
      }

      id = R.id.enterTextFromUser;
      TextView enterTextFromUser = ViewBindings.findChildViewById(rootView, id);
      if (enterTextFromUser == null) {
        break missingId;
      }

      id = R.id.fromSpinnerTextLangSelector;
      MaterialTextView fromSpinnerTextLangSelector = ViewBindings.findChildViewById(rootView, id);
      if (fromSpinnerTextLangSelector == null) {
        break missingId;
      }

      id = R.id.imageCamera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.imageConversation;
      ImageView imageConversation = ViewBindings.findChildViewById(rootView, id);
      if (imageConversation == null) {
        break missingId;
      }

      id = R.id.imageDictionary;
      ImageView imageDictionary = ViewBindings.findChildViewById(rootView, id);
      if (imageDictionary == null) {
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

      id = R.id.linePhraseView;
      MaterialButton linePhraseView = ViewBindings.findChildViewById(rootView, id);
      if (linePhraseView == null) {
        break missingId;
      }

      id = R.id.lineTranslatorView;
      MaterialButton lineTranslatorView = ViewBindings.findChildViewById(rootView, id);
      if (lineTranslatorView == null) {
        break missingId;
      }

      id = R.id.main_ads_native1;
      IkmWidgetAdView mainAdsNative1 = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative1 == null) {
        break missingId;
      }

      id = R.id.menuSettingButton;
      ImageView menuSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (menuSettingButton == null) {
        break missingId;
      }

      id = R.id.pasteTheText;
      MaterialTextView pasteTheText = ViewBindings.findChildViewById(rootView, id);
      if (pasteTheText == null) {
        break missingId;
      }

      id = R.id.phraseCategoryRec;
      RecyclerView phraseCategoryRec = ViewBindings.findChildViewById(rootView, id);
      if (phraseCategoryRec == null) {
        break missingId;
      }

      id = R.id.phraseSelectorButton;
      TextView phraseSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (phraseSelectorButton == null) {
        break missingId;
      }

      id = R.id.phraseViewParentLayout;
      ConstraintLayout phraseViewParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (phraseViewParentLayout == null) {
        break missingId;
      }

      id = R.id.premiumScreenButton;
      ImageView premiumScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumScreenButton == null) {
        break missingId;
      }

      id = R.id.spaceDefineText;
      TextView spaceDefineText = ViewBindings.findChildViewById(rootView, id);
      if (spaceDefineText == null) {
        break missingId;
      }

      id = R.id.swapLangBtn;
      AppCompatImageView swapLangBtn = ViewBindings.findChildViewById(rootView, id);
      if (swapLangBtn == null) {
        break missingId;
      }

      id = R.id.textCamera;
      TextView textCamera = ViewBindings.findChildViewById(rootView, id);
      if (textCamera == null) {
        break missingId;
      }

      id = R.id.textConversation;
      TextView textConversation = ViewBindings.findChildViewById(rootView, id);
      if (textConversation == null) {
        break missingId;
      }

      id = R.id.textTitleDictionary;
      TextView textTitleDictionary = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDictionary == null) {
        break missingId;
      }

      id = R.id.toSpinnerTextLangSelector;
      MaterialTextView toSpinnerTextLangSelector = ViewBindings.findChildViewById(rootView, id);
      if (toSpinnerTextLangSelector == null) {
        break missingId;
      }

      id = R.id.toolBarMainDashboardLayout;
      ConstraintLayout toolBarMainDashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarMainDashboardLayout == null) {
        break missingId;
      }

      id = R.id.translateEditParentLayout;
      ScrollView translateEditParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateEditParentLayout == null) {
        break missingId;
      }

      id = R.id.translateTextButton;
      MaterialTextView translateTextButton = ViewBindings.findChildViewById(rootView, id);
      if (translateTextButton == null) {
        break missingId;
      }

      id = R.id.translateViewParentLayout;
      ConstraintLayout translateViewParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateViewParentLayout == null) {
        break missingId;
      }

      id = R.id.translatorSelectorButton;
      TextView translatorSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (translatorSelectorButton == null) {
        break missingId;
      }

      // Last lookup; passing this check means all thirty-four views were found.
      id = R.id.voiceTranslateButton;
      AppCompatImageView voiceTranslateButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceTranslateButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child lookup has succeeded.
      return new ActivityMainDashboardBinding((ConstraintLayout) rootView, bottomButtonLayout,
          cameraDashBoardButton, closeWrittenTextBtn, contentPhraseDasBoardText,
          conversationDashBoardButton, dictionaryViewParentLayout, enterTextFromUser,
          fromSpinnerTextLangSelector, imageCamera, imageConversation, imageDictionary,
          languageSelectorTopLayout, layoutEnterTextButton, linePhraseView, lineTranslatorView,
          mainAdsNative1, menuSettingButton, pasteTheText, phraseCategoryRec, phraseSelectorButton,
          phraseViewParentLayout, premiumScreenButton, spaceDefineText, swapLangBtn, textCamera,
          textConversation, textTitleDictionary, toSpinnerTextLangSelector, toolBarMainDashboardLayout,
          translateEditParentLayout, translateTextButton, translateViewParentLayout,
          translatorSelectorButton, voiceTranslateButton);
    }
    // getResourceName turns the numeric id into its "package:id/name" form. A missing swapLangBtn,
    // for example, yields a name ending in ":id/swapLangBtn", which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with an unchecked NullPointerException, so callers of bind and inflate
    // are not forced to handle it. A layout lacking one of these ids fails here at bind time
    // rather than later, at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
