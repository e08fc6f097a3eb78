/*
 * Binds the phrase_dashboard_layout_adapter resource: a ConstraintLayout root holding an image and
 * a text child. inflate builds the tree and passes it to bind, which finds the two children by id.
 * bind then exposes the root a second time under its own name instead of looking it up. A missing
 * child ends in a NullPointerException naming the absent id.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class PhraseDashboardLayoutAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView categoryNameImage;

  @NonNull
  public final TextView categoryNameText;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout phraseParentItem;

  private PhraseDashboardLayoutAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView categoryNameImage, @NonNull TextView categoryNameText,
      @NonNull ConstraintLayout phraseParentItem) {
    this.rootView = rootView;
    this.categoryNameImage = categoryNameImage;
    this.categoryNameText = categoryNameText;
    this.phraseParentItem = phraseParentItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhraseDashboardLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhraseDashboardLayoutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind needs. A supplied
    // parent still shapes its layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.phrase_dashboard_layout_adapter, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhraseDashboardLayoutAdapterBinding bind(@NonNull View rootView) {
    // Any missing required child jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.categoryNameImage;
      // A child of another class at this id fails the assignment with ClassCastException rather
      // than returning null.
      AppCompatImageView categoryNameImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameImage == null) {
        break missingId;
      }

      id = R.id.categoryNameText;
      TextView categoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameText == null) {
        break missingId;
      }

      // Taken from the root directly because findChildViewById looks only below the root and so
      // could never return the root itself. This cast, like the one below, requires the root to be
      // a ConstraintLayout.
      ConstraintLayout phraseParentItem = (ConstraintLayout) rootView;

      return new PhraseDashboardLayoutAdapterBinding((ConstraintLayout) rootView,
          categoryNameImage, categoryNameText, phraseParentItem);
    }
    // Only two ids are checked, so the message can only name categoryNameImage or
    // categoryNameText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
