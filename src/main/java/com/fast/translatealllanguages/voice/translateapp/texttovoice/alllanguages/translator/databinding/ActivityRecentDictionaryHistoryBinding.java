/*
 * Binds the sixteen child views of the recent and favourite history screen layout to final fields.
 * These include the toolbar, two selector texts, two lists, the no-found image, text and layout,
 * and an ad widget. An instance comes from inflate, which builds the view tree and forwards its
 * root to bind, or from bind called on an existing tree. bind looks up every id in field order. It
 * then either passes all of them to the private constructor or throws, naming the first id it
 * could not find. The class only holds references; it sets no adapters, listeners or visibility.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityRecentDictionaryHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ad widget class itself, so a layout that puts a different view type under this id
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final IkmWidgetAdView adsViewRecentAndFavourite;

  @NonNull
  public final ImageView backPressRecentDictionary;

  @NonNull
  public final ImageView crossHistoryButton;

  @NonNull
  public final AppCompatImageView filterListButton;

  @NonNull
  public final MaterialButton linePhraseView;

  @NonNull
  public final MaterialButton lineTranslatorView;

  @NonNull
  public final ImageView noFoundListImage;

  @NonNull
  public final ConstraintLayout noFoundListLayout;

  @NonNull
  public final TextView noFoundTextIShow;

  @NonNull
  public final TextView phraseSelectorButton;

  /**
   * Both RecyclerViews are required; bind fails if the layout provides only one of them.
   */
  @NonNull
  public final RecyclerView recyclerFavouriteDictionaryShow;

  @NonNull
  public final RecyclerView recyclerRecentDictionaryShow;

  @NonNull
  public final ConstraintLayout tabBarLayoutFavAndRecent;

  @NonNull
  public final TextView titleRecentDictionary;

  @NonNull
  public final ConstraintLayout toolBarRecentDictionary;

  @NonNull
  public final TextView translatorSelectorButton;

  /**
   * Private, so every instance passes through bind's checks. The argument order matches the field
   * declarations and the new call at the end of bind, so adding a view means changing all three
   * together.
   */
  private ActivityRecentDictionaryHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull IkmWidgetAdView adsViewRecentAndFavourite,
      @NonNull ImageView backPressRecentDictionary, @NonNull ImageView crossHistoryButton,
      @NonNull AppCompatImageView filterListButton, @NonNull MaterialButton linePhraseView,
      @NonNull MaterialButton lineTranslatorView, @NonNull ImageView noFoundListImage,
      @NonNull ConstraintLayout noFoundListLayout, @NonNull TextView noFoundTextIShow,
      @NonNull TextView phraseSelectorButton,
      @NonNull RecyclerView recyclerFavouriteDictionaryShow,
      @NonNull RecyclerView recyclerRecentDictionaryShow,
      @NonNull ConstraintLayout tabBarLayoutFavAndRecent, @NonNull TextView titleRecentDictionary,
      @NonNull ConstraintLayout toolBarRecentDictionary,
      @NonNull TextView translatorSelectorButton) {
    this.rootView = rootView;
    this.adsViewRecentAndFavourite = adsViewRecentAndFavourite;
    this.backPressRecentDictionary = backPressRecentDictionary;
    this.crossHistoryButton = crossHistoryButton;
    this.filterListButton = filterListButton;
    this.linePhraseView = linePhraseView;
    this.lineTranslatorView = lineTranslatorView;
    this.noFoundListImage = noFoundListImage;
    this.noFoundListLayout = noFoundListLayout;
    this.noFoundTextIShow = noFoundTextIShow;
    this.phraseSelectorButton = phraseSelectorButton;
    this.recyclerFavouriteDictionaryShow = recyclerFavouriteDictionaryShow;
    this.recyclerRecentDictionaryShow = recyclerRecentDictionaryShow;
    this.tabBarLayoutFavAndRecent = tabBarLayoutFavAndRecent;
    this.titleRecentDictionary = titleRecentDictionary;
    this.toolBarRecentDictionary = toolBarRecentDictionary;
    this.translatorSelectorButton = translatorSelectorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentDictionaryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches the root itself, for example via
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentDictionaryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below so that the inflater always
    // returns the layout root rather than the parent. When attachToParent is true with a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_recent_dictionary_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentDictionaryHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the sixteen lookups assigns id first, so a break leaves id pointing at the failed
    // lookup. A missing adsViewRecentAndFavourite stops at the first check and skips the other
    // fifteen lookups.
    missingId: {
      id = R.id.adsViewRecentAndFavourite;
      IkmWidgetAdView adsViewRecentAndFavourite = ViewBindings.findChildViewById(rootView, id);
      if (adsViewRecentAndFavourite == null) {
        break missingId;
      }

      id = R.id.backPressRecentDictionary;
      ImageView backPressRecentDictionary = ViewBindings.findChildViewById(rootView, id);
      if (backPressRecentDictionary == null) {
        break missingId;
      }

      id = R.id.crossHistoryButton;
      ImageView crossHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (crossHistoryButton == null) {
        break missingId;
      }

      id = R.id.filterListButton;
      AppCompatImageView filterListButton = ViewBindings.findChildViewById(rootView, id);
      if (filterListButton == null) {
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

      id = R.id.noFoundListImage;
      ImageView noFoundListImage = ViewBindings.findChildViewById(rootView, id);
      if (noFoundListImage == null) {
        break missingId;
      }

      id = R.id.noFoundListLayout;
      ConstraintLayout noFoundListLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFoundListLayout == null) {
        break missingId;
      }

      id = R.id.noFoundTextIShow;
      TextView noFoundTextIShow = ViewBindings.findChildViewById(rootView, id);
      if (noFoundTextIShow == null) {
        break missingId;
      }

      id = R.id.phraseSelectorButton;
      TextView phraseSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (phraseSelectorButton == null) {
        break missingId;
      }

      id = R.id.recyclerFavouriteDictionaryShow;
      RecyclerView recyclerFavouriteDictionaryShow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFavouriteDictionaryShow == null) {
        break missingId;
      }

      // This lookup comes after the favourite list, so if both lists are absent the message names
      // recyclerFavouriteDictionaryShow.
      id = R.id.recyclerRecentDictionaryShow;
      RecyclerView recyclerRecentDictionaryShow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentDictionaryShow == null) {
        break missingId;
      }

      id = R.id.tabBarLayoutFavAndRecent;
      ConstraintLayout tabBarLayoutFavAndRecent = ViewBindings.findChildViewById(rootView, id);
      if (tabBarLayoutFavAndRecent == null) {
        break missingId;
      }

      id = R.id.titleRecentDictionary;
      TextView titleRecentDictionary = ViewBindings.findChildViewById(rootView, id);
      if (titleRecentDictionary == null) {
        break missingId;
      }

      id = R.id.toolBarRecentDictionary;
      ConstraintLayout toolBarRecentDictionary = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRecentDictionary == null) {
        break missingId;
      }

      id = R.id.translatorSelectorButton;
      TextView translatorSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (translatorSelectorButton == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast demands a ConstraintLayout root;
      // any other root gives ClassCastException instead of the missing-view NullPointerException.
      return new ActivityRecentDictionaryHistoryBinding((ConstraintLayout) rootView,
          adsViewRecentAndFavourite, backPressRecentDictionary, crossHistoryButton,
          filterListButton, linePhraseView, lineTranslatorView, noFoundListImage,
          noFoundListLayout, noFoundTextIShow, phraseSelectorButton,
          recyclerFavouriteDictionaryShow, recyclerRecentDictionaryShow,
          tabBarLayoutFavAndRecent, titleRecentDictionary, toolBarRecentDictionary,
          translatorSelectorButton);
    }
    // Turns the int id back into its resource name for the message. For example, a layout without
    // filterListButton yields "Missing required view with ID: <package>:id/filterListButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
