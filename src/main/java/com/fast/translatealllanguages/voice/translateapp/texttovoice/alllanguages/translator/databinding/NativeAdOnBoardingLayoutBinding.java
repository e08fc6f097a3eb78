/*
 * Gives typed access to the views of the native_ad_on_boarding_layout resource: a root
 * IkmWidgetAdLayout plus six children found by id. Callers either inflate the layout through one
 * of the two inflate methods or hand an existing tree to bind. Both paths end in bind, which looks
 * up every child once and throws as soon as one is absent. The fields are final and set only by
 * the private constructor, so a binding keeps pointing at the one tree it was built from.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltato.android.sdk.widgets.IkmWidgetAdLayout;
import com.meltato.android.sdk.widgets.IkmWidgetMediaView;
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class NativeAdOnBoardingLayoutBinding implements ViewBinding {
  @NonNull
  private final IkmWidgetAdLayout rootView;

  @NonNull
  public final TextView adTextIdView;

  @NonNull
  public final TextView customBody;

  @NonNull
  public final TextView customCallToAction;

  @NonNull
  public final ConstraintLayout customContainerAds;

  @NonNull
  public final TextView customHeadline;

  @NonNull
  public final IkmWidgetMediaView customMedia;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of these
   * references is null.
   */
  private NativeAdOnBoardingLayoutBinding(@NonNull IkmWidgetAdLayout rootView,
      @NonNull TextView adTextIdView, @NonNull TextView customBody,
      @NonNull TextView customCallToAction, @NonNull ConstraintLayout customContainerAds,
      @NonNull TextView customHeadline, @NonNull IkmWidgetMediaView customMedia) {
    this.rootView = rootView;
    this.adTextIdView = adTextIdView;
    this.customBody = customBody;
    this.customCallToAction = customCallToAction;
    this.customContainerAds = customContainerAds;
    this.customHeadline = customHeadline;
    this.customMedia = customMedia;
  }

  @Override
  @NonNull
  public IkmWidgetAdLayout getRoot() {
    // Returns the ad layout root itself; this is the view a caller adds to its own hierarchy.
    return rootView;
  }

  @NonNull
  public static NativeAdOnBoardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new root receives no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdOnBoardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which is what bind
    // needs. A non-null parent still supplies layout params, and attaching happens by hand just
    // below.
    View root = inflater.inflate(R.layout.native_ad_on_boarding_layout, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdOnBoardingLayoutBinding bind(@NonNull View rootView) {
    // Any missing required child jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.adTextIdView;
      // findChildViewById searches only below the root, never the root view itself.
      TextView adTextIdView = ViewBindings.findChildViewById(rootView, id);
      if (adTextIdView == null) {
        break missingId;
      }

      id = R.id.custom_body;
      TextView customBody = ViewBindings.findChildViewById(rootView, id);
      if (customBody == null) {
        break missingId;
      }

      id = R.id.custom_call_to_action;
      TextView customCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (customCallToAction == null) {
        break missingId;
      }

      id = R.id.custom_containerAds;
      ConstraintLayout customContainerAds = ViewBindings.findChildViewById(rootView, id);
      if (customContainerAds == null) {
        break missingId;
      }

      id = R.id.custom_headline;
      TextView customHeadline = ViewBindings.findChildViewById(rootView, id);
      if (customHeadline == null) {
        break missingId;
      }

      id = R.id.custom_media;
      IkmWidgetMediaView customMedia = ViewBindings.findChildViewById(rootView, id);
      if (customMedia == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be an IkmWidgetAdLayout. Any other root type
      // throws ClassCastException here, even when all six children were found.
      return new NativeAdOnBoardingLayoutBinding((IkmWidgetAdLayout) rootView, adTextIdView,
          customBody, customCallToAction, customContainerAds, customHeadline, customMedia);
    }
    // Reached only through a break, while id still holds the lookup that failed. If adTextIdView
    // is found but custom_body is not, the message names custom_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
