/*
 * Binds the views of the menu_bottom_sheet_dialog_layout layout to typed final fields, so callers
 * can reach them without calling findViewById themselves. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up every required id below that root and hands the
 * found views to the private constructor. Callers may also call bind directly on a tree inflated
 * elsewhere. The fields cover seven named entries (Favourite, FeedBack, History, Language,
 * PrivacyPolicy, RateUs, ShareApp), each with a ConstraintLayout, title and content text, an image
 * and a line View, plus two grouping layouts, mainAdsBanner and a MaterialButton.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds view references only and sets no listeners, text or visibility, so all behaviour for these
 * views belongs to the code that uses the binding.
 */
public final class MenuBottomSheetDialogLayoutBinding implements ViewBinding {
  /**
   * Root the tree was bound from, kept private and handed out through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The content*, title*, load*SettingImage and line*Show fields come in seven matching sets, one
   * per entry name. Adding an entry means adding a field here, a lookup in bind and a constructor
   * argument in the same position.
   */
  @NonNull
  public final TextView contentFavouriteItemText;

  @NonNull
  public final TextView contentFeedBackItemText;

  @NonNull
  public final TextView contentHistoryItemText;

  @NonNull
  public final TextView contentLanguageItemText;

  @NonNull
  public final TextView contentPrivacyPolicyItemText;

  @NonNull
  public final TextView contentRateUsItemText;

  @NonNull
  public final TextView contentShareAppItemText;

  /**
   * Each *SettingButton is typed as ConstraintLayout, so the layout must declare these ids on
   * ConstraintLayout elements. Otherwise the assignment in bind fails with a ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final ConstraintLayout favouriteSettingButton;

  @NonNull
  public final ConstraintLayout feedBackSettingButton;

  /**
   * This layout and secondSettingItemShowParentLayout are required like every other field, so
   * removing either id from the layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout firstSettingItemShowParentLayout;

  @NonNull
  public final ConstraintLayout historySettingButton;

  @NonNull
  public final ConstraintLayout languageSettingButton;

  /**
   * The line*Show fields are plain View, so any view class carrying these ids satisfies bind.
   */
  @NonNull
  public final View lineFavouriteShow;

  @NonNull
  public final View lineFeedBackShow;

  @NonNull
  public final View lineHistoryShow;

  @NonNull
  public final View lineLanguageShow;

  @NonNull
  public final View linePrivacyPolicyShow;

  @NonNull
  public final View lineRateUsShow;

  @NonNull
  public final View lineShareAppShow;

  @NonNull
  public final ImageView loadFavouriteSettingImage;

  @NonNull
  public final ImageView loadFeedBackSettingImage;

  @NonNull
  public final ImageView loadHistorySettingImage;

  @NonNull
  public final ImageView loadLanguageSettingImage;

  @NonNull
  public final ImageView loadPrivacyPolicySettingImage;

  @NonNull
  public final ImageView loadRateUsSettingImage;

  @NonNull
  public final ImageView loadShareAppSettingImage;

  /**
   * Bound from the id main_ads_banner, the only field whose name is not spelled the same as its
   * id. It is a plain View, so the layout may use any view type there.
   */
  @NonNull
  public final View mainAdsBanner;

  @NonNull
  public final ConstraintLayout privacyPolicySettingButton;

  @NonNull
  public final ConstraintLayout rateUSSettingButton;

  @NonNull
  public final ConstraintLayout secondSettingItemShowParentLayout;

  @NonNull
  public final ConstraintLayout shareAppSettingButton;

  @NonNull
  public final TextView titleFavouriteItemText;

  @NonNull
  public final TextView titleFeedBackItemText;

  @NonNull
  public final TextView titleHistoryItemText;

  @NonNull
  public final TextView titleLanguageItemText;

  @NonNull
  public final TextView titlePrivacyPolicyItemText;

  @NonNull
  public final TextView titleRateUsItemText;

  @NonNull
  public final TextView titleShareAppItemText;

  /**
   * Unlike the other fields, this is typed to a Material component, so the layout element with
   * this id must be a MaterialButton or a subclass of it.
   */
  @NonNull
  public final MaterialButton topBarLineMenuView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Many parameters
   * share a type, so a swapped argument would still compile; the order must match the fields
   * exactly.
   */
  private MenuBottomSheetDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentFavouriteItemText, @NonNull TextView contentFeedBackItemText,
      @NonNull TextView contentHistoryItemText, @NonNull TextView contentLanguageItemText,
      @NonNull TextView contentPrivacyPolicyItemText, @NonNull TextView contentRateUsItemText,
      @NonNull TextView contentShareAppItemText, @NonNull ConstraintLayout favouriteSettingButton,
      @NonNull ConstraintLayout feedBackSettingButton,
      @NonNull ConstraintLayout firstSettingItemShowParentLayout,
      @NonNull ConstraintLayout historySettingButton, @NonNull ConstraintLayout languageSettingButton,
      @NonNull View lineFavouriteShow, @NonNull View lineFeedBackShow, @NonNull View lineHistoryShow,
      @NonNull View lineLanguageShow, @NonNull View linePrivacyPolicyShow, @NonNull View lineRateUsShow,
      @NonNull View lineShareAppShow, @NonNull ImageView loadFavouriteSettingImage,
      @NonNull ImageView loadFeedBackSettingImage, @NonNull ImageView loadHistorySettingImage,
      @NonNull ImageView loadLanguageSettingImage, @NonNull ImageView loadPrivacyPolicySettingImage,
      @NonNull ImageView loadRateUsSettingImage, @NonNull ImageView loadShareAppSettingImage,
      @NonNull View mainAdsBanner, @NonNull ConstraintLayout privacyPolicySettingButton,
      @NonNull ConstraintLayout rateUSSettingButton,
      @NonNull ConstraintLayout secondSettingItemShowParentLayout,
      @NonNull ConstraintLayout shareAppSettingButton, @NonNull TextView titleFavouriteItemText,
      @NonNull TextView titleFeedBackItemText, @NonNull TextView titleHistoryItemText,
      @NonNull TextView titleLanguageItemText, @NonNull TextView titlePrivacyPolicyItemText,
      @NonNull TextView titleRateUsItemText, @NonNull TextView titleShareAppItemText,
      @NonNull MaterialButton topBarLineMenuView) {
    this.rootView = rootView;
    this.contentFavouriteItemText = contentFavouriteItemText;
    this.contentFeedBackItemText = contentFeedBackItemText;
    this.contentHistoryItemText = contentHistoryItemText;
    this.contentLanguageItemText = contentLanguageItemText;
    this.contentPrivacyPolicyItemText = contentPrivacyPolicyItemText;
    this.contentRateUsItemText = contentRateUsItemText;
    this.contentShareAppItemText = contentShareAppItemText;
    this.favouriteSettingButton = favouriteSettingButton;
    this.feedBackSettingButton = feedBackSettingButton;
    this.firstSettingItemShowParentLayout = firstSettingItemShowParentLayout;
    this.historySettingButton = historySettingButton;
    this.languageSettingButton = languageSettingButton;
    this.lineFavouriteShow = lineFavouriteShow;
    this.lineFeedBackShow = lineFeedBackShow;
    this.lineHistoryShow = lineHistoryShow;
    this.lineLanguageShow = lineLanguageShow;
    this.linePrivacyPolicyShow = linePrivacyPolicyShow;
    this.lineRateUsShow = lineRateUsShow;
    this.lineShareAppShow = lineShareAppShow;
    this.loadFavouriteSettingImage = loadFavouriteSettingImage;
    this.loadFeedBackSettingImage = loadFeedBackSettingImage;
    this.loadHistorySettingImage = loadHistorySettingImage;
    this.loadLanguageSettingImage = loadLanguageSettingImage;
    this.loadPrivacyPolicySettingImage = loadPrivacyPolicySettingImage;
    this.loadRateUsSettingImage = loadRateUsSettingImage;
    this.loadShareAppSettingImage = loadShareAppSettingImage;
    this.mainAdsBanner = mainAdsBanner;
    this.privacyPolicySettingButton = privacyPolicySettingButton;
    this.rateUSSettingButton = rateUSSettingButton;
    this.secondSettingItemShowParentLayout = secondSettingItemShowParentLayout;
    this.shareAppSettingButton = shareAppSettingButton;
    this.titleFavouriteItemText = titleFavouriteItemText;
    this.titleFeedBackItemText = titleFeedBackItemText;
    this.titleHistoryItemText = titleHistoryItemText;
    this.titleLanguageItemText = titleLanguageItemText;
    this.titlePrivacyPolicyItemText = titlePrivacyPolicyItemText;
    this.titleRateUsItemText = titleRateUsItemText;
    this.titleShareAppItemText = titleShareAppItemText;
    this.topBarLineMenuView = topBarLineMenuView;
  }

  /**
   * Returns the same view that was passed to bind, already narrowed to ConstraintLayout by the
   * cast there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container. The
   * view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static MenuBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params. Attaching is
    // always false here because attaching would make inflate return the parent, and bind needs the
    // inflated root itself.
    View root = inflater.inflate(R.layout.menu_bottom_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException, so callers
      // must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all listed ids and whose own class is
   * ConstraintLayout. Each lookup happens once, so rebinding the same tree gives a new object with
   * the same view references.
   */
  @NonNull
  public static MenuBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each break jumps past the return straight to the throw, so a later lookup never runs once an
    // earlier one has failed.
    missingId: {
      id = R.id.contentFavouriteItemText;
      // Lookups run in field order. For example, if contentFavouriteItemText is found but
      // contentFeedBackItemText is not, id holds R.id.contentFeedBackItemText at the break, and
      // that name appears in the exception.
      TextView contentFavouriteItemText = ViewBindings.findChildViewById(rootView, id);
      if (contentFavouriteItemText == null) {
        break missingId;
      }

      id = R.id.contentFeedBackItemText;
      TextView contentFeedBackItemText = ViewBindings.findChildViewById(rootView, id);
      if (contentFeedBackItemText == null) {
        break missingId;
      }

      id = R.id.contentHistoryItemText;
      TextView contentHistoryItemText = ViewBindings.findChildViewById(rootView, id);
      if (contentHistoryItemText == null) {
        break missingId;
      }

      id = R.id.contentLanguageItemText;
      TextView contentLanguageItemText = ViewBindings.findChildViewById(rootView, id);
      if (contentLanguageItemText == null) {
        break missingId;
      }

      id = R.id.contentPrivacyPolicyItemText;
      TextView contentPrivacyPolicyItemText = ViewBindings.findChildViewById(rootView, id);
      if (contentPrivacyPolicyItemText == null) {
        break missingId;
      }

      id = R.id.contentRateUsItemText;
      TextView contentRateUsItemText = ViewBindings.findChildViewById(rootView, id);
      if (contentRateUsItemText == null) {
        break missingId;
      }

      id = R.id.contentShareAppItemText;
      TextView contentShareAppItemText = ViewBindings.findChildViewById(rootView, id);
      if (contentShareAppItemText == null) {
        break missingId;
      }

      id = R.id.favouriteSettingButton;
      ConstraintLayout favouriteSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteSettingButton == null) {
        break missingId;
      }

      id = R.id.feedBackSettingButton;
      ConstraintLayout feedBackSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (feedBackSettingButton == null) {
        break missingId;
      }

      id = R.id.firstSettingItemShowParentLayout;
      ConstraintLayout firstSettingItemShowParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstSettingItemShowParentLayout == null) {
        break missingId;
      }

      id = R.id.historySettingButton;
      ConstraintLayout historySettingButton = ViewBindings.findChildViewById(rootView, id);
      if (historySettingButton == null) {
        break missingId;
      }

      id = R.id.languageSettingButton;
      ConstraintLayout languageSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingButton == null) {
        break missingId;
      }

      id = R.id.lineFavouriteShow;
      View lineFavouriteShow = ViewBindings.findChildViewById(rootView, id);
      if (lineFavouriteShow == null) {
        break missingId;
      }

      id = R.id.lineFeedBackShow;
      View lineFeedBackShow = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedBackShow == null) {
        break missingId;
      }

      id = R.id.lineHistoryShow;
      View lineHistoryShow = ViewBindings.findChildViewById(rootView, id);
      if (lineHistoryShow == null) {
        break missingId;
      }

      id = R.id.lineLanguageShow;
      View lineLanguageShow = ViewBindings.findChildViewById(rootView, id);
      if (lineLanguageShow == null) {
        break missingId;
      }

      id = R.id.linePrivacyPolicyShow;
      View linePrivacyPolicyShow = ViewBindings.findChildViewById(rootView, id);
      if (linePrivacyPolicyShow == null) {
        break missingId;
      }

      id = R.id.lineRateUsShow;
      View lineRateUsShow = ViewBindings.findChildViewById(rootView, id);
      if (lineRateUsShow == null) {
        break missingId;
      }

      id = R.id.lineShareAppShow;
      View lineShareAppShow = ViewBindings.findChildViewById(rootView, id);
      if (lineShareAppShow == null) {
        break missingId;
      }

      id = R.id.loadFavouriteSettingImage;
      ImageView loadFavouriteSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadFavouriteSettingImage == null) {
        break missingId;
      }

      id = R.id.loadFeedBackSettingImage;
      ImageView loadFeedBackSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadFeedBackSettingImage == null) {
        break missingId;
      }

      id = R.id.loadHistorySettingImage;
      ImageView loadHistorySettingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadHistorySettingImage == null) {
        break missingId;
      }

      id = R.id.loadLanguageSettingImage;
      ImageView loadLanguageSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadLanguageSettingImage == null) {
        break missingId;
      }

      id = R.id.loadPrivacyPolicySettingImage;
      ImageView loadPrivacyPolicySettingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadPrivacyPolicySettingImage == null) {
        break missingId;
      }

      id = R.id.loadRateUsSettingImage;
      ImageView loadRateUsSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadRateUsSettingImage == null) {
        break missingId;
      }

      id = R.id.loadShareAppSettingImage;
      ImageView loadShareAppSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadShareAppSettingImage == null) {
        break missingId;
      }

      // The resource id is main_ads_banner although the field is mainAdsBanner, so renaming either
      // one does not rename the other.
      id = R.id.main_ads_banner;
      View mainAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsBanner == null) {
        break missingId;
      }

      id = R.id.privacyPolicySettingButton;
      ConstraintLayout privacyPolicySettingButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicySettingButton == null) {
        break missingId;
      }

      id = R.id.rateUSSettingButton;
      ConstraintLayout rateUSSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (rateUSSettingButton == null) {
        break missingId;
      }

      id = R.id.secondSettingItemShowParentLayout;
      ConstraintLayout secondSettingItemShowParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondSettingItemShowParentLayout == null) {
        break missingId;
      }

      id = R.id.shareAppSettingButton;
      ConstraintLayout shareAppSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (shareAppSettingButton == null) {
        break missingId;
      }

      id = R.id.titleFavouriteItemText;
      TextView titleFavouriteItemText = ViewBindings.findChildViewById(rootView, id);
      if (titleFavouriteItemText == null) {
        break missingId;
      }

      id = R.id.titleFeedBackItemText;
      TextView titleFeedBackItemText = ViewBindings.findChildViewById(rootView, id);
      if (titleFeedBackItemText == null) {
        break missingId;
      }

      id = R.id.titleHistoryItemText;
      TextView titleHistoryItemText = ViewBindings.findChildViewById(rootView, id);
      if (titleHistoryItemText == null) {
        break missingId;
      }

      id = R.id.titleLanguageItemText;
      TextView titleLanguageItemText = ViewBindings.findChildViewById(rootView, id);
      if (titleLanguageItemText == null) {
        break missingId;
      }

      id = R.id.titlePrivacyPolicyItemText;
      TextView titlePrivacyPolicyItemText = ViewBindings.findChildViewById(rootView, id);
      if (titlePrivacyPolicyItemText == null) {
        break missingId;
      }

      id = R.id.titleRateUsItemText;
      TextView titleRateUsItemText = ViewBindings.findChildViewById(rootView, id);
      if (titleRateUsItemText == null) {
        break missingId;
      }

      id = R.id.titleShareAppItemText;
      TextView titleShareAppItemText = ViewBindings.findChildViewById(rootView, id);
      if (titleShareAppItemText == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all of the preceding required views were
      // found.
      id = R.id.topBarLineMenuView;
      MaterialButton topBarLineMenuView = ViewBindings.findChildViewById(rootView, id);
      if (topBarLineMenuView == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException here even when every child id is present.
      return new MenuBottomSheetDialogLayoutBinding((ConstraintLayout) rootView,
          contentFavouriteItemText, contentFeedBackItemText, contentHistoryItemText,
          contentLanguageItemText, contentPrivacyPolicyItemText, contentRateUsItemText,
          contentShareAppItemText, favouriteSettingButton, feedBackSettingButton,
          firstSettingItemShowParentLayout, historySettingButton, languageSettingButton,
          lineFavouriteShow, lineFeedBackShow, lineHistoryShow, lineLanguageShow,
          linePrivacyPolicyShow, lineRateUsShow, lineShareAppShow, loadFavouriteSettingImage,
          loadFeedBackSettingImage, loadHistorySettingImage, loadLanguageSettingImage,
          loadPrivacyPolicySettingImage, loadRateUsSettingImage, loadShareAppSettingImage,
          mainAdsBanner, privacyPolicySettingButton, rateUSSettingButton,
          secondSettingItemShowParentLayout, shareAppSettingButton, titleFavouriteItemText,
          titleFeedBackItemText, titleHistoryItemText, titleLanguageItemText,
          titlePrivacyPolicyItemText, titleRateUsItemText, titleShareAppItemText,
          topBarLineMenuView);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and undeclared. Code that wants to handle a layout that lacks one
    // of these ids must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
