/*
 * Binds the views of the favourite_filter_dialog_menu_layout resource: a ConstraintLayout root
 * holding two nested ConstraintLayout rows, two text views, two image views and two plain views.
 * Either inflate overload inflates the layout and passes its root to bind. bind resolves all eight
 * children by id in declaration order. It returns a binding only when every child is found;
 * otherwise it throws a NullPointerException naming the first missing id.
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

@SuppressWarnings("UnusedDollarVariable")
public final class FavouriteFilterDialogMenuLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot(). bind casts the passed view to ConstraintLayout, so a different
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View selectedLangBottomViewShow;

  @NonNull
  public final View selectedLangTopViewShow;

  @NonNull
  public final ConstraintLayout shortByAlphebeticLayout;

  @NonNull
  public final TextView shortByAlphebeticText;

  @NonNull
  public final ConstraintLayout shortByTimeLayout;

  @NonNull
  public final TextView shortByTimeText;

  @NonNull
  public final ImageView tickImageFilteredAlphebetic;

  @NonNull
  public final ImageView tickImageFilteredTime;

  private FavouriteFilterDialogMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View selectedLangBottomViewShow, @NonNull View selectedLangTopViewShow,
      @NonNull ConstraintLayout shortByAlphebeticLayout,
      @NonNull TextView shortByAlphebeticText, @NonNull ConstraintLayout shortByTimeLayout,
      @NonNull TextView shortByTimeText, @NonNull ImageView tickImageFilteredAlphebetic,
      @NonNull ImageView tickImageFilteredTime) {
    this.rootView = rootView;
    this.selectedLangBottomViewShow = selectedLangBottomViewShow;
    this.selectedLangTopViewShow = selectedLangTopViewShow;
    this.shortByAlphebeticLayout = shortByAlphebeticLayout;
    this.shortByAlphebeticText = shortByAlphebeticText;
    this.shortByTimeLayout = shortByTimeLayout;
    this.shortByTimeText = shortByTimeText;
    this.tickImageFilteredAlphebetic = tickImageFilteredAlphebetic;
    this.tickImageFilteredTime = tickImageFilteredTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteFilterDialogMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteFilterDialogMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. A given parent only supplies layout
    // params unless attachToParent is true, in which case the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.favourite_filter_dialog_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteFilterDialogMenuLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // id always holds the id last tried, so the first null lookup decides the message. For
    // example, with the two plain views and shortByAlphebeticLayout present but
    // shortByAlphebeticText absent, id is R.id.shortByAlphebeticText when the block is left.
    missingId: {
      id = R.id.selectedLangBottomViewShow;
      View selectedLangBottomViewShow = ViewBindings.findChildViewById(rootView, id);
      if (selectedLangBottomViewShow == null) {
        break missingId;
      }

      id = R.id.selectedLangTopViewShow;
      View selectedLangTopViewShow = ViewBindings.findChildViewById(rootView, id);
      if (selectedLangTopViewShow == null) {
        break missingId;
      }

      id = R.id.shortByAlphebeticLayout;
      ConstraintLayout shortByAlphebeticLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortByAlphebeticLayout == null) {
        break missingId;
      }

      id = R.id.shortByAlphebeticText;
      TextView shortByAlphebeticText = ViewBindings.findChildViewById(rootView, id);
      if (shortByAlphebeticText == null) {
        break missingId;
      }

      id = R.id.shortByTimeLayout;
      ConstraintLayout shortByTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortByTimeLayout == null) {
        break missingId;
      }

      id = R.id.shortByTimeText;
      TextView shortByTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shortByTimeText == null) {
        break missingId;
      }

      // The two ImageView lookups come last, so a layout missing both of them reports
      // tickImageFilteredAlphebetic, the one tried first.
      id = R.id.tickImageFilteredAlphebetic;
      ImageView tickImageFilteredAlphebetic = ViewBindings.findChildViewById(rootView, id);
      if (tickImageFilteredAlphebetic == null) {
        break missingId;
      }

      id = R.id.tickImageFilteredTime;
      ImageView tickImageFilteredTime = ViewBindings.findChildViewById(rootView, id);
      if (tickImageFilteredTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views, so every field of the new binding is
      // non-null.
      return new FavouriteFilterDialogMenuLayoutBinding((ConstraintLayout) rootView,
          selectedLangBottomViewShow, selectedLangTopViewShow, shortByAlphebeticLayout,
          shortByAlphebeticText, shortByTimeLayout, shortByTimeText, tickImageFilteredAlphebetic,
          tickImageFilteredTime);
    }
    // Converts the failing id into its resource name, such as package:id/shortByTimeText, through
    // the root's resources before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
