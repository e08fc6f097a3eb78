/*
 * Gives typed access to the small_native_ad_shimmer views: a RelativeLayout root holding a text
 * view and four plain Views. inflate creates the tree and hands it to bind, which searches the
 * five ids in order. bind throws an exception naming the first absent id; otherwise it returns one
 * binding whose fields are all final.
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

public final class SmallNativeAdShimmerBinding implements ViewBinding {
  /**
   * Returned by getRoot; no other field refers to the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adTextShimmer;

  @NonNull
  public final View buttonShimmer;

  @NonNull
  public final View shimmerAdNativeAction;

  @NonNull
  public final View shimmerAdNativeIcon;

  /**
   * The field and its id are both named view; R.id.view is the lookup key in bind.
   */
  @NonNull
  public final View view;

  private SmallNativeAdShimmerBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflates without a parent, so the root is detached and its layout_ attributes are not applied
   * against any container.
   */
  @NonNull
  public static SmallNativeAdShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativeAdShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.small_native_ad_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativeAdShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the missing view's id. For instance, a
    // layout without shimmer_adNativeIcon passes the first three lookups and is reported under
    // that name.
    missingId: {
      id = R.id.adTextShimmer;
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

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new SmallNativeAdShimmerBinding((RelativeLayout) rootView, adTextShimmer,
          buttonShimmer, shimmerAdNativeAction, shimmerAdNativeIcon, view);
    }
    // The failure is thrown as a NullPointerException with the full resource name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
