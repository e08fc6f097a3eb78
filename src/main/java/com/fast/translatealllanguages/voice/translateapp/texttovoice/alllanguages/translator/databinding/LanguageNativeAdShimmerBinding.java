/*
 * Binds the placeholder shown while a native ad loads: a RelativeLayout root with a text label and
 * four plain View children. bind finds the five children by id in order and throws a
 * NullPointerException naming the first missing one. Otherwise the private constructor stores them
 * with the root cast to RelativeLayout.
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

public final class LanguageNativeAdShimmerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adTextShimmer;

  /**
   * Four of the five children are typed as plain View, so only View's methods are available on
   * them without a cast.
   */
  @NonNull
  public final View buttonShimmer;

  @NonNull
  public final View shimmerAdNativeAction;

  @NonNull
  public final View shimmerAdNativeIcon;

  /**
   * Field for the child whose id is view; it is not the root, which is kept in rootView.
   */
  @NonNull
  public final View view;

  private LanguageNativeAdShimmerBinding(@NonNull RelativeLayout rootView,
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
  public static LanguageNativeAdShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageNativeAdShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps this layout's root as the result; with attachToParent true, parent must
    // be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.language_native_ad_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageNativeAdShimmerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the exception can name it.
    int id;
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

      // Looked up last; reaching the constructor means all five lookups returned non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here, only after
      // all lookups succeed.
      return new LanguageNativeAdShimmerBinding((RelativeLayout) rootView, adTextShimmer,
          buttonShimmer, shimmerAdNativeAction, shimmerAdNativeIcon, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
