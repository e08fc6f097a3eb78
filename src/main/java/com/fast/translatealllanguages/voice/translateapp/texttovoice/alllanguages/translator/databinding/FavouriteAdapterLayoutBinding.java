/*
 * Binds the views of the favourite_adapter_layout resource: a ConstraintLayout root with three
 * text views, two image views, a nested ConstraintLayout and a LinearLayout. Both inflate
 * overloads funnel into bind, which finds the children by id one after another and throws a
 * NullPointerException naming the first one missing. The root itself is exposed twice, through
 * getRoot() and through parentFavouriteTransItemClick, so a listener set on either applies to the
 * same object.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

@SuppressWarnings("UnusedDollarVariable")
public final class FavouriteAdapterLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated layout. bind casts the passed view to ConstraintLayout both for this field
   * and for parentFavouriteTransItemClick.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favouriteFromText;

  @NonNull
  public final ConstraintLayout favouriteIconLayoutList;

  @NonNull
  public final AppCompatImageView favouriteIconList;

  @NonNull
  public final TextView favouriteToText;

  @NonNull
  public final TextView firstFavouriteItemLineID;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The same object as rootView, not a separate child. bind takes it from the root, so it can
   * never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout parentFavouriteTransItemClick;

  @NonNull
  public final AppCompatImageView unFavouriteIconList;

  private FavouriteAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favouriteFromText, @NonNull ConstraintLayout favouriteIconLayoutList,
      @NonNull AppCompatImageView favouriteIconList, @NonNull TextView favouriteToText,
      @NonNull TextView firstFavouriteItemLineID, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout parentFavouriteTransItemClick,
      @NonNull AppCompatImageView unFavouriteIconList) {
    this.rootView = rootView;
    this.favouriteFromText = favouriteFromText;
    this.favouriteIconLayoutList = favouriteIconLayoutList;
    this.favouriteIconList = favouriteIconList;
    this.favouriteToText = favouriteToText;
    this.firstFavouriteItemLineID = firstFavouriteItemLineID;
    this.linearLayout = linearLayout;
    this.parentFavouriteTransItemClick = parentFavouriteTransItemClick;
    this.unFavouriteIconList = unFavouriteIconList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of the parent. When
    // attachToParent is true, the root is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.favourite_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteAdapterLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // Lookups follow field order, and id records the id last tried. For example, if the first five
    // children are found but linearLayout is not, id is R.id.linearLayout on leaving the block.
    missingId: {
      id = R.id.favouriteFromText;
      TextView favouriteFromText = ViewBindings.findChildViewById(rootView, id);
      if (favouriteFromText == null) {
        break missingId;
      }

      id = R.id.favouriteIconLayoutList;
      ConstraintLayout favouriteIconLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIconLayoutList == null) {
        break missingId;
      }

      id = R.id.favouriteIconList;
      AppCompatImageView favouriteIconList = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIconList == null) {
        break missingId;
      }

      id = R.id.favouriteToText;
      TextView favouriteToText = ViewBindings.findChildViewById(rootView, id);
      if (favouriteToText == null) {
        break missingId;
      }

      id = R.id.firstFavouriteItemLineID;
      TextView firstFavouriteItemLineID = ViewBindings.findChildViewById(rootView, id);
      if (firstFavouriteItemLineID == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Assigned from the root with no lookup and without touching id, so a later failure still
      // reports the child that was absent, such as unFavouriteIconList.
      ConstraintLayout parentFavouriteTransItemClick = (ConstraintLayout) rootView;

      id = R.id.unFavouriteIconList;
      AppCompatImageView unFavouriteIconList = ViewBindings.findChildViewById(rootView, id);
      if (unFavouriteIconList == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new FavouriteAdapterLayoutBinding((ConstraintLayout) rootView, favouriteFromText,
          favouriteIconLayoutList, favouriteIconList, favouriteToText, firstFavouriteItemLineID,
          linearLayout, parentFavouriteTransItemClick, unFavouriteIconList);
    }
    // The message carries the resource name of the first missing id, of the form
    // package:id/favouriteToText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
