/*
 * Gives typed access to the views of the native_ad_on_boarding_shimmer resource: a RelativeLayout
 * root and five children. As in the other bindings, both inflate overloads funnel into bind, which
 * resolves each child by id and throws on the first one missing. Four of the children are kept
 * only as plain View, so callers can change visibility or layout on them but get no
 * widget-specific methods.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class NativeAdOnBoardingShimmerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adTextShimmer;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies bind.
   */
  @NonNull
  public final View buttonShimmer;

  @NonNull
  public final View shimmerAdNativeAction;

  @NonNull
  public final View shimmerAdNativeIcon;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to obtain an instance with all references filled.
   */
  private NativeAdOnBoardingShimmerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adTextShimmer, @NonNull View buttonShimmer,
      @NonNull View shimmerAdNativeAction, @NonNull View shimmerAdNativeIcon, @NonNull View view) {
    this.rootView = rootView;
    this.adTextShimmer = adTextShimmer;
    this.buttonShimmer = buttonShimmer;
    this.shimmerAdNativeAction = shimmerAdNativeAction;
    this.shimmerAdNativeIcon = shimmerAdNativeIcon;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdOnBoardingShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, leaving layout params unset until the caller attaches the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdOnBoardingShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the inflated root, not the parent, comes back for bind; the
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.native_ad_on_boarding_shimmer, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdOnBoardingShimmerBinding bind(@NonNull View rootView) {
    // Any missing required child jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.adTextShimmer;
      // A TextView is required here; a view of another type at this id would fail the assignment
      // with ClassCastException.
      TextView adTextShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adTextShimmer == null) {
        break missingId;
      }

      id = R.id.buttonShimmer;
      View buttonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (buttonShimmer == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws.
      return new NativeAdOnBoardingShimmerBinding((RelativeLayout) rootView, adTextShimmer,
          buttonShimmer, shimmerAdNativeAction, shimmerAdNativeIcon, view);
    }
    // id still names the failed lookup, so the first missing child in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
