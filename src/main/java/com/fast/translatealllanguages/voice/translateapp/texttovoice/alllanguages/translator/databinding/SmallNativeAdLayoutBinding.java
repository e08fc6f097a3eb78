/*
 * Gives typed access to the small_native_ad_layout views. The root is an IkmWidgetAdLayout holding
 * a headline, body, call-to-action and label text view, an app icon, an IkmWidgetMediaView and an
 * inner ConstraintLayout. The inflate overloads build the tree and defer to bind, which checks the
 * seven child ids in order. bind throws on the first absent id, or else returns a binding over
 * them. No field is reassigned after construction.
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

public final class SmallNativeAdLayoutBinding implements ViewBinding {
  /**
   * Typed as IkmWidgetAdLayout, so getRoot returns that type without a cast at the call site. No
   * child id is searched for it.
   */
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

  /**
   * The layout must hold an IkmWidgetMediaView under custom_media, since bind assigns the lookup
   * result to this type.
   */
  @NonNull
  public final IkmWidgetMediaView customMedia;

  private SmallNativeAdLayoutBinding(@NonNull IkmWidgetAdLayout rootView,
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

  /**
   * The root is inflated detached, and the caller decides where to add it.
   */
  @NonNull
  public static SmallNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching, if requested, is done by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.small_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativeAdLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every search, so after a break it holds the id that failed. For
    // example, it holds R.id.custom_body when only that view is missing, and the code after the
    // block reports it.
    missingId: {
      id = R.id.adTextIdView;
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

      // This cast ties bind to layouts whose root is an IkmWidgetAdLayout. Any other root type
      // throws ClassCastException, even after all lookups passed.
      return new SmallNativeAdLayoutBinding((IkmWidgetAdLayout) rootView, adTextIdView,
          customAppIcon, customBody, customCallToAction, customContainerAds, customHeadline,
          customMedia);
    }
    // Converts the failing id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
