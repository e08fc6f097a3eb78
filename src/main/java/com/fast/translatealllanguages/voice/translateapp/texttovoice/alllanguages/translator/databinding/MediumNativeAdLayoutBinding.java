/*
 * Binds the medium native ad layout to typed fields for its seven required child views, differing
 * from LargeNativeAdLayoutBinding only in the layout resource it inflates. Both inflate overloads
 * inflate that resource and pass the view to bind, which finds each child by id in a fixed order.
 * bind builds the binding only if every child exists, and otherwise throws with the resource name
 * of the first missing id. The root must be an IkmWidgetAdLayout, because bind casts it to that
 * type.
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

public final class MediumNativeAdLayoutBinding implements ViewBinding {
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
   * Only bind calls this, after confirming each view is non-null, so every public field is set
   * exactly once to a found view.
   */
  private MediumNativeAdLayoutBinding(@NonNull IkmWidgetAdLayout rootView,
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
  public static MediumNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the new root for bind, while a non-null parent still
    // provides matching layout params.
    View root = inflater.inflate(R.layout.medium_native_ad_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it names exactly the child that was
      // missing.
      id = R.id.adTextIdView;
      // Searches below rootView, not rootView itself, so the root's own id never satisfies this
      // lookup.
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

      // The cast fails with ClassCastException if the inflated root is some other view type.
      return new MediumNativeAdLayoutBinding((IkmWidgetAdLayout) rootView, adTextIdView,
          customAppIcon, customBody, customCallToAction, customContainerAds, customHeadline,
          customMedia);
    }
    // Turns the int id into its package:type/entry name so the error message is readable; a
    // missing custom_media, checked last, would yield package:id/custom_media.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout that lacks a required id immediately, before any field of a partial
    // binding can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
