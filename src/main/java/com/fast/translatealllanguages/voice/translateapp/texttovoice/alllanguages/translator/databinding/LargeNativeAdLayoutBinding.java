/*
 * Inflates or wraps the large native ad layout and resolves its seven required child views once,
 * holding them in final fields so callers skip repeated id lookups. Both inflate overloads pass
 * their result to bind. bind does every lookup, then either builds the binding through the private
 * constructor or throws an exception that names the first view it could not find. The root is cast
 * to IkmWidgetAdLayout, so the layout's top-level element must be that type or bind fails with a
 * ClassCastException.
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

import com.meltato.android.sdk.widgets.IkmWidgetAdLayout;
import com.meltato.android.sdk.widgets.IkmWidgetMediaView;
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class LargeNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final IkmWidgetAdLayout rootView;

  @NonNull
  public final TextView adTextIdView;

  @NonNull
  public final ImageView customAppIcon;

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
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private LargeNativeAdLayoutBinding(@NonNull IkmWidgetAdLayout rootView,
      @NonNull TextView adTextIdView, @NonNull ImageView customAppIcon,
      @NonNull TextView customBody, @NonNull TextView customCallToAction,
      @NonNull ConstraintLayout customContainerAds, @NonNull TextView customHeadline,
      @NonNull IkmWidgetMediaView customMedia) {
    this.rootView = rootView;
    this.adTextIdView = adTextIdView;
    this.customAppIcon = customAppIcon;
    this.customBody = customBody;
    this.customCallToAction = customCallToAction;
    this.customContainerAds = customContainerAds;
    this.customHeadline = customHeadline;
    this.customMedia = customMedia;
  }

  @Override
  @NonNull
  public IkmWidgetAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the inflated root and not the parent; a
    // given parent still supplies the root's layout params, and the addView below attaches the
    // root when asked.
    View root = inflater.inflate(R.layout.large_native_ad_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each view's id is assigned before its lookup, so a break leaves id holding the view that
      // was not found; lookups run in a fixed order.
      id = R.id.adTextIdView;
      // findChildViewById only searches the children of rootView and their descendants, and a root
      // that is not a ViewGroup makes every lookup return null.
      TextView adTextIdView = ViewBindings.findChildViewById(rootView, id);
      if (adTextIdView == null) {
        break missingId;
      }

      id = R.id.custom_app_icon;
      ImageView customAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (customAppIcon == null) {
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

      // Reached only when all seven lookups succeeded.
      return new LargeNativeAdLayoutBinding((IkmWidgetAdLayout) rootView, adTextIdView,
          customAppIcon, customBody, customCallToAction, customContainerAds, customHeadline,
          customMedia);
    }
    // getResourceName turns the numeric id into a readable name; for example, if adTextIdView and
    // custom_app_icon are found but custom_body is not, the message ends in
    // package:id/custom_body.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever receives a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
