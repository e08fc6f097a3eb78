/*
 * Binds the medium native ad shimmer layout, whose root is a RelativeLayout, to typed fields for
 * seven required child views. Five of those children are typed as plain View and have no narrower
 * type, one is a TextView and one is a ConstraintLayout. Both inflate overloads inflate the
 * resource and hand the result to bind. bind looks each child up by id in a fixed order, then
 * builds the binding or throws, naming the first id it could not find.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class MediumNativeAdShimmerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adTextShimmer;

  @NonNull
  public final View buttonShimmer;

  @NonNull
  public final ConstraintLayout otherAllView;

  @NonNull
  public final View shimmerAdNativeAction;

  @NonNull
  public final View shimmerAdNativeIcon;

  @NonNull
  public final View shimmerMediaView;

  @NonNull
  public final View view;

  /**
   * Private constructor reached only from bind, after every view has been found.
   */
  private MediumNativeAdShimmerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adTextShimmer, @NonNull View buttonShimmer,
      @NonNull ConstraintLayout otherAllView, @NonNull View shimmerAdNativeAction,
      @NonNull View shimmerAdNativeIcon, @NonNull View shimmerMediaView, @NonNull View view) {
    this.rootView = rootView;
    this.adTextShimmer = adTextShimmer;
    this.buttonShimmer = buttonShimmer;
    this.otherAllView = otherAllView;
    this.shimmerAdNativeAction = shimmerAdNativeAction;
    this.shimmerAdNativeIcon = shimmerAdNativeIcon;
    this.shimmerMediaView = shimmerMediaView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumNativeAdShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumNativeAdShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the new root rather than the parent; attachment, if
    // wanted, happens through addView below.
    View root = inflater.inflate(R.layout.medium_native_ad_shimmer, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumNativeAdShimmerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Assigning id before each lookup lets a break report the exact missing child, in the order
      // written here.
      id = R.id.adTextShimmer;
      TextView adTextShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adTextShimmer == null) {
        break missingId;
      }

      id = R.id.buttonShimmer;
      // These lookups need only View, so any view type carrying the id satisfies them.
      View buttonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (buttonShimmer == null) {
        break missingId;
      }

      id = R.id.otherAllView;
      ConstraintLayout otherAllView = ViewBindings.findChildViewById(rootView, id);
      if (otherAllView == null) {
        break missingId;
      }

      id = R.id.shimmer_adNativeAction;
      View shimmerAdNativeAction = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdNativeAction == null) {
        break missingId;
      }

      id = R.id.shimmer_adNativeIcon;
      View shimmerAdNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdNativeIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_mediaView;
      View shimmerMediaView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMediaView == null) {
        break missingId;
      }

      // The id named view is found like the others; a root that is not a ViewGroup would have
      // failed at the first lookup already.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new MediumNativeAdShimmerBinding((RelativeLayout) rootView, adTextShimmer,
          buttonShimmer, otherAllView, shimmerAdNativeAction, shimmerAdNativeIcon, shimmerMediaView,
          view);
    }
    // For example, if everything up to otherAllView is found but shimmer_adNativeAction is not,
    // the message ends in package:id/shimmer_adNativeAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
