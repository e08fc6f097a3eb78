/*
 * Holds typed references to the root ConstraintLayout of the activity_favourite layout and to
 * twelve views inside it, so callers reach each view through a field instead of looking it up by
 * id each time. Both inflate overloads end in bind, which fetches every view by id in a fixed
 * order and either builds the holder in one step or throws, naming the first id it could not find.
 * Fields are final and set only by the private constructor, which only bind calls after its null
 * checks, so every field of an existing holder is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class ActivityFavouriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressFavourite;

  @NonNull
  public final RecyclerView favouriteRecyclerView;

  @NonNull
  public final ConstraintLayout favouriteToolBar;

  @NonNull
  public final ImageView filterFavouriteListButton;

  @NonNull
  public final ConstraintLayout goToTranslateButton;

  /**
   * Declared as a plain View and bound to R.id.main_ads_banner, so only View methods are available
   * on it without a cast.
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
  public final ImageView simpleForwardIcon;

  @NonNull
  public final TextView simpleTransLateText;

  @NonNull
  public final TextView titleFavouriteSHow;

  /**
   * Called only from bind, after each argument has passed its null check.
   */
  private ActivityFavouriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressFavourite, @NonNull RecyclerView favouriteRecyclerView,
      @NonNull ConstraintLayout favouriteToolBar, @NonNull ImageView filterFavouriteListButton,
      @NonNull ConstraintLayout goToTranslateButton, @NonNull View mainAdsBanner,
      @NonNull ConstraintLayout noFoundFavouriteListLayout, @NonNull TextView noFoundImage,
      @NonNull ImageView noFoundListImage, @NonNull ImageView simpleForwardIcon,
      @NonNull TextView simpleTransLateText, @NonNull TextView titleFavouriteSHow) {
    this.rootView = rootView;
    this.backPressFavourite = backPressFavourite;
    this.favouriteRecyclerView = favouriteRecyclerView;
    this.favouriteToolBar = favouriteToolBar;
    this.filterFavouriteListButton = filterFavouriteListButton;
    this.goToTranslateButton = goToTranslateButton;
    this.mainAdsBanner = mainAdsBanner;
    this.noFoundFavouriteListLayout = noFoundFavouriteListLayout;
    this.noFoundImage = noFoundImage;
    this.noFoundListImage = noFoundListImage;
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
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams and the attaching
    // happens below. Passing true would make inflate return the parent instead of the layout root,
    // and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_favourite, parent, false);
    // parent is marked @Nullable but must be non-null when attachToParent is true; otherwise
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup jumps past the return to the single throw after this block, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.backPressFavourite;
      // findChildViewById searches below rootView and returns null when the id is absent or
      // rootView is not a ViewGroup.
      ImageView backPressFavourite = ViewBindings.findChildViewById(rootView, id);
      if (backPressFavourite == null) {
        break missingId;
      }

      id = R.id.favouriteRecyclerView;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      RecyclerView favouriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favouriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.favouriteToolBar;
      ConstraintLayout favouriteToolBar = ViewBindings.findChildViewById(rootView, id);
      if (favouriteToolBar == null) {
        break missingId;
      }

      id = R.id.filterFavouriteListButton;
      ImageView filterFavouriteListButton = ViewBindings.findChildViewById(rootView, id);
      if (filterFavouriteListButton == null) {
        break missingId;
      }

      id = R.id.goToTranslateButton;
      ConstraintLayout goToTranslateButton = ViewBindings.findChildViewById(rootView, id);
      if (goToTranslateButton == null) {
        break missingId;
      }

      // Lookups run in this order, so only the first missing id is reported. With both
      // main_ads_banner and noFoundImage absent, the message names main_ads_banner.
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

      // Reached only when all twelve lookups returned a view.
      return new ActivityFavouriteBinding((ConstraintLayout) rootView, backPressFavourite,
          favouriteRecyclerView, favouriteToolBar, filterFavouriteListButton, goToTranslateButton,
          mainAdsBanner, noFoundFavouriteListLayout, noFoundImage, noFoundListImage,
          simpleForwardIcon, simpleTransLateText, titleFavouriteSHow);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, rather than as a null dereference when a field is
    // used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
