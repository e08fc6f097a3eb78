/*
 * Binds the activity_history layout: a ConstraintLayout root and fifteen views below it, reached
 * through final public fields. Several of its ids, such as goToTranslateButton,
 * noFoundFavouriteListLayout and titleFavouriteSHow, also appear in the favourite layout; since
 * each bind searches only the tree it is given, the same id resolves to a different view in each
 * holder. As in the other holders, inflate builds the tree without attaching it, optionally adds
 * it to the parent, and passes it to bind, which looks each id up in order and throws on the first
 * one missing.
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

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressHistory;

  @NonNull
  public final ImageView crossHistoryButton;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the lookup casts to that class and
   * fails with ClassCastException if the view under deleteFavButton is not one.
   */
  @NonNull
  public final AppCompatImageView deleteFavButton;

  @NonNull
  public final ConstraintLayout goToTranslateButton;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ConstraintLayout historyToolBar;

  @NonNull
  public final AppCompatImageView listSelectAllButton;

  /**
   * A plain View here, unlike the IkmWidgetAdView field on the first screen, so ad-view methods
   * require a cast by the caller.
   */
  @NonNull
  public final View mainAdsBanner;

  @NonNull
  public final ConstraintLayout noFoundFavouriteListLayout;

  @NonNull
  public final TextView noFoundImage;

  @NonNull
  public final ImageView noFoundListImage;

  @NonNull
  public final TextView selectionShowText;

  @NonNull
  public final ImageView simpleForwardIcon;

  @NonNull
  public final TextView simpleTransLateText;

  @NonNull
  public final TextView titleFavouriteSHow;

  /**
   * Called only from bind after all fifteen lookups succeed, so no field can be null.
   */
  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressHistory, @NonNull ImageView crossHistoryButton,
      @NonNull AppCompatImageView deleteFavButton, @NonNull ConstraintLayout goToTranslateButton,
      @NonNull RecyclerView historyRecyclerView, @NonNull ConstraintLayout historyToolBar,
      @NonNull AppCompatImageView listSelectAllButton, @NonNull View mainAdsBanner,
      @NonNull ConstraintLayout noFoundFavouriteListLayout, @NonNull TextView noFoundImage,
      @NonNull ImageView noFoundListImage, @NonNull TextView selectionShowText,
      @NonNull ImageView simpleForwardIcon, @NonNull TextView simpleTransLateText,
      @NonNull TextView titleFavouriteSHow) {
    this.rootView = rootView;
    this.backPressHistory = backPressHistory;
    this.crossHistoryButton = crossHistoryButton;
    this.deleteFavButton = deleteFavButton;
    this.goToTranslateButton = goToTranslateButton;
    this.historyRecyclerView = historyRecyclerView;
    this.historyToolBar = historyToolBar;
    this.listSelectAllButton = listSelectAllButton;
    this.mainAdsBanner = mainAdsBanner;
    this.noFoundFavouriteListLayout = noFoundFavouriteListLayout;
    this.noFoundImage = noFoundImage;
    this.noFoundListImage = noFoundListImage;
    this.selectionShowText = selectionShowText;
    this.simpleForwardIcon = simpleForwardIcon;
    this.simpleTransLateText = simpleTransLateText;
    this.titleFavouriteSHow = titleFavouriteSHow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot to a container or sets it
    // as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would return the parent and bind
    // would then search and cast the parent instead of this layout.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block funnels every missing view to the throw after it; id holds the last id
    // assigned, which is the one not found.
    missingId: {
      id = R.id.backPressHistory;
      // findChildViewById looks only below rootView and yields null for an absent id or a rootView
      // that is not a ViewGroup.
      ImageView backPressHistory = ViewBindings.findChildViewById(rootView, id);
      if (backPressHistory == null) {
        break missingId;
      }

      id = R.id.crossHistoryButton;
      ImageView crossHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (crossHistoryButton == null) {
        break missingId;
      }

      id = R.id.deleteFavButton;
      AppCompatImageView deleteFavButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteFavButton == null) {
        break missingId;
      }

      id = R.id.goToTranslateButton;
      ConstraintLayout goToTranslateButton = ViewBindings.findChildViewById(rootView, id);
      if (goToTranslateButton == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.historyToolBar;
      ConstraintLayout historyToolBar = ViewBindings.findChildViewById(rootView, id);
      if (historyToolBar == null) {
        break missingId;
      }

      // Checked in sequence, so with listSelectAllButton and selectionShowText both absent the
      // exception names listSelectAllButton, and fixing it would then surface selectionShowText on
      // the next run.
      id = R.id.listSelectAllButton;
      AppCompatImageView listSelectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (listSelectAllButton == null) {
        break missingId;
      }

      id = R.id.main_ads_banner;
      View mainAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsBanner == null) {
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

      id = R.id.selectionShowText;
      TextView selectionShowText = ViewBindings.findChildViewById(rootView, id);
      if (selectionShowText == null) {
        break missingId;
      }

      id = R.id.simpleForwardIcon;
      ImageView simpleForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (simpleForwardIcon == null) {
        break missingId;
      }

      id = R.id.simpleTransLateText;
      TextView simpleTransLateText = ViewBindings.findChildViewById(rootView, id);
      if (simpleTransLateText == null) {
        break missingId;
      }

      id = R.id.titleFavouriteSHow;
      TextView titleFavouriteSHow = ViewBindings.findChildViewById(rootView, id);
      if (titleFavouriteSHow == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout here means a layout with another root class throws
      // ClassCastException only after every child lookup has passed.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, backPressHistory,
          crossHistoryButton, deleteFavButton, goToTranslateButton, historyRecyclerView,
          historyToolBar, listSelectAllButton, mainAdsBanner, noFoundFavouriteListLayout,
          noFoundImage, noFoundListImage, selectionShowText, simpleForwardIcon, simpleTransLateText,
          titleFavouriteSHow);
    }
    // getResourceName gives the id's package:type/entry name for the message instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind keeps a layout that lacks one of these views from producing a holder with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
