/*
 * Gives typed access to the setting_adapter_layout views: two text views, two images, a divider
 * View, and the ConstraintLayout root, which is also exposed as settingParentItemClick. Both
 * inflate overloads finish in bind. bind finds the five child ids in turn and either returns the
 * filled binding or throws an exception naming the first absent id.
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

public final class SettingAdapterLayoutBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the same object as settingParentItemClick.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentItemText;

  @NonNull
  public final View lineViewLanguageBottomShow;

  @NonNull
  public final ImageView loadFavouriteSettingImage;

  @NonNull
  public final ImageView loadSettingImage;

  /**
   * Set from the root by a cast, not looked up, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout settingParentItemClick;

  @NonNull
  public final TextView titleItemText;

  /**
   * Only bind calls this, and it does so after every lookup succeeded, so each field is non-null
   * once an instance exists.
   */
  private SettingAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentItemText, @NonNull View lineViewLanguageBottomShow,
      @NonNull ImageView loadFavouriteSettingImage, @NonNull ImageView loadSettingImage,
      @NonNull ConstraintLayout settingParentItemClick, @NonNull TextView titleItemText) {
    this.rootView = rootView;
    this.contentItemText = contentItemText;
    this.lineViewLanguageBottomShow = lineViewLanguageBottomShow;
    this.loadFavouriteSettingImage = loadFavouriteSettingImage;
    this.loadSettingImage = loadSettingImage;
    this.settingParentItemClick = settingParentItemClick;
    this.titleItemText = titleItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached result: the root is inflated without a parent and must be added by the caller.
   */
  @NonNull
  public static SettingAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here. A null parent with attachToParent true
    // makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.setting_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAdapterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a missing view the break leaves id at that view's id. For example, without
    // loadSettingImage the first three lookups pass, id becomes R.id.loadSettingImage, and the
    // throw after the block reports it.
    missingId: {
      id = R.id.contentItemText;
      TextView contentItemText = ViewBindings.findChildViewById(rootView, id);
      if (contentItemText == null) {
        break missingId;
      }

      id = R.id.lineViewLanguageBottomShow;
      View lineViewLanguageBottomShow = ViewBindings.findChildViewById(rootView, id);
      if (lineViewLanguageBottomShow == null) {
        break missingId;
      }

      id = R.id.loadFavouriteSettingImage;
      ImageView loadFavouriteSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadFavouriteSettingImage == null) {
        break missingId;
      }

      id = R.id.loadSettingImage;
      ImageView loadSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadSettingImage == null) {
        break missingId;
      }

      // This cast only succeeds when the layout root is a ConstraintLayout; otherwise bind throws
      // ClassCastException before titleItemText is searched.
      ConstraintLayout settingParentItemClick = (ConstraintLayout) rootView;

      id = R.id.titleItemText;
      TextView titleItemText = ViewBindings.findChildViewById(rootView, id);
      if (titleItemText == null) {
        break missingId;
      }

      return new SettingAdapterLayoutBinding((ConstraintLayout) rootView, contentItemText,
          lineViewLanguageBottomShow, loadFavouriteSettingImage, loadSettingImage,
          settingParentItemClick, titleItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
