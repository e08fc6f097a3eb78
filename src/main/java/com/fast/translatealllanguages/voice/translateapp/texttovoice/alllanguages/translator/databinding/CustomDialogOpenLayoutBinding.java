/*
 * Binds the custom_dialog_open_layout layout, a ConstraintLayout root holding an ImageView, two
 * TextViews and two MaterialButtons, and exposes each child as a public final field. Each inflate
 * overload ends in bind. bind looks up the five children by ID in the order alterImageView,
 * cancelButton, contentTextShowDialog, titleTextShowDialog, yesButton. At the first one absent it
 * throws a NullPointerException naming it; otherwise the root is cast and all six references go to
 * the private constructor.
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
import com.google.android.material.button.MaterialButton;

public final class CustomDialogOpenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found beneath the root under the ID alterImageView and typed as a plain ImageView.
   */
  @NonNull
  public final ImageView alterImageView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView contentTextShowDialog;

  @NonNull
  public final TextView titleTextShowDialog;

  @NonNull
  public final MaterialButton yesButton;

  /**
   * Only bind calls this, so every field of a constructed binding holds a view found in the
   * layout.
   */
  private CustomDialogOpenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alterImageView, @NonNull MaterialButton cancelButton,
      @NonNull TextView contentTextShowDialog, @NonNull TextView titleTextShowDialog,
      @NonNull MaterialButton yesButton) {
    this.rootView = rootView;
    this.alterImageView = alterImageView;
    this.cancelButton = cancelButton;
    this.contentTextShowDialog = contentTextShowDialog;
    this.titleTextShowDialog = titleTextShowDialog;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogOpenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogOpenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the parent only contributes layout parameters; with
    // attachToParent true, addView attaches the root and the parent must not be null.
    View root = inflater.inflate(R.layout.custom_dialog_open_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID under test. For example, if contentTextShowDialog is absent,
   * alterImageView and cancelButton were already found, the last two lookups never run, and the
   * message names contentTextShowDialog.
   */
  @NonNull
  public static CustomDialogOpenLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alterImageView;
      ImageView alterImageView = ViewBindings.findChildViewById(rootView, id);
      if (alterImageView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentTextShowDialog;
      TextView contentTextShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentTextShowDialog == null) {
        break missingId;
      }

      id = R.id.titleTextShowDialog;
      TextView titleTextShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleTextShowDialog == null) {
        break missingId;
      }

      id = R.id.yesButton;
      MaterialButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Every lookup has passed; the cast still throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new CustomDialogOpenLayoutBinding((ConstraintLayout) rootView, alterImageView,
          cancelButton, contentTextShowDialog, titleTextShowDialog, yesButton);
    }
    // The int held in id is turned back into a resource name only on this failure path, so the
    // exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
