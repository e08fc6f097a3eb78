/*
 * Binds the premium_dialog_show resource: a ConstraintLayout root with twelve children, made up of
 * image views, text views, one plain View and one MaterialButton. inflate creates the tree and
 * passes it to bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Fields are final and assigned only in
 * the private constructor, so a binding stays tied to the tree it was built from.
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

public final class PremiumDialogShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so an AppCompatImageView or other subclass at this id also satisfies bind.
   */
  @NonNull
  public final ImageView checkOneBenefit;

  @NonNull
  public final ImageView checkTwoBenefit;

  @NonNull
  public final ImageView crossBottomButton;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView justTextView;

  @NonNull
  public final TextView otherJustTextView;

  @NonNull
  public final TextView textOneBenefit;

  @NonNull
  public final TextView textSubscriptionDetails;

  @NonNull
  public final TextView textTwoBenefit;

  @NonNull
  public final TextView titleRemoveAdsBigText;

  /**
   * Held as plain View, so any view type at this id is accepted.
   */
  @NonNull
  public final View topBleBgView;

  /**
   * Requires a MaterialButton or a subclass at this id; a plain Button would fail the assignment
   * in bind.
   */
  @NonNull
  public final MaterialButton upgradeNowButton;

  /**
   * Reached only from bind after all twelve lookups have returned views.
   */
  private PremiumDialogShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkOneBenefit, @NonNull ImageView checkTwoBenefit,
      @NonNull ImageView crossBottomButton, @NonNull ImageView imageView3,
      @NonNull TextView justTextView, @NonNull TextView otherJustTextView,
      @NonNull TextView textOneBenefit, @NonNull TextView textSubscriptionDetails,
      @NonNull TextView textTwoBenefit, @NonNull TextView titleRemoveAdsBigText,
      @NonNull View topBleBgView, @NonNull MaterialButton upgradeNowButton) {
    this.rootView = rootView;
    this.checkOneBenefit = checkOneBenefit;
    this.checkTwoBenefit = checkTwoBenefit;
    this.crossBottomButton = crossBottomButton;
    this.imageView3 = imageView3;
    this.justTextView = justTextView;
    this.otherJustTextView = otherJustTextView;
    this.textOneBenefit = textOneBenefit;
    this.textSubscriptionDetails = textSubscriptionDetails;
    this.textTwoBenefit = textTwoBenefit;
    this.titleRemoveAdsBigText = titleRemoveAdsBigText;
    this.topBleBgView = topBleBgView;
    this.upgradeNowButton = upgradeNowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumDialogShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the dialog root starts without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumDialogShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the dialog root for bind; a supplied parent only informs
    // layout params.
    View root = inflater.inflate(R.layout.premium_dialog_show, parent, false);
    // attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumDialogShowBinding bind(@NonNull View rootView) {
    // Any missing required child jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.checkOneBenefit;
      // findChildViewById looks only beneath rootView, so the root itself can never satisfy any of
      // these ids.
      ImageView checkOneBenefit = ViewBindings.findChildViewById(rootView, id);
      if (checkOneBenefit == null) {
        break missingId;
      }

      id = R.id.checkTwoBenefit;
      // Resetting id before each lookup keeps the later error message pointing at the child that
      // was actually missing.
      ImageView checkTwoBenefit = ViewBindings.findChildViewById(rootView, id);
      if (checkTwoBenefit == null) {
        break missingId;
      }

      id = R.id.crossBottomButton;
      ImageView crossBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (crossBottomButton == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.justTextView;
      TextView justTextView = ViewBindings.findChildViewById(rootView, id);
      if (justTextView == null) {
        break missingId;
      }

      id = R.id.otherJustTextView;
      TextView otherJustTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherJustTextView == null) {
        break missingId;
      }

      id = R.id.textOneBenefit;
      TextView textOneBenefit = ViewBindings.findChildViewById(rootView, id);
      if (textOneBenefit == null) {
        break missingId;
      }

      id = R.id.textSubscriptionDetails;
      TextView textSubscriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (textSubscriptionDetails == null) {
        break missingId;
      }

      id = R.id.textTwoBenefit;
      TextView textTwoBenefit = ViewBindings.findChildViewById(rootView, id);
      if (textTwoBenefit == null) {
        break missingId;
      }

      id = R.id.titleRemoveAdsBigText;
      TextView titleRemoveAdsBigText = ViewBindings.findChildViewById(rootView, id);
      if (titleRemoveAdsBigText == null) {
        break missingId;
      }

      id = R.id.topBleBgView;
      View topBleBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBleBgView == null) {
        break missingId;
      }

      id = R.id.upgradeNowButton;
      // The assignment checks the class of the found view: an unrelated type throws
      // ClassCastException rather than breaking to the missing-id error.
      MaterialButton upgradeNowButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNowButton == null) {
        break missingId;
      }

      // The root given to bind must be a ConstraintLayout, or this cast throws.
      return new PremiumDialogShowBinding((ConstraintLayout) rootView, checkOneBenefit,
          checkTwoBenefit, crossBottomButton, imageView3, justTextView, otherJustTextView,
          textOneBenefit, textSubscriptionDetails, textTwoBenefit, titleRemoveAdsBigText,
          topBleBgView, upgradeNowButton);
    }
    // getResourceName returns the full form package:id/name. A tree lacking only upgradeNowButton
    // therefore produces a message ending in :id/upgradeNowButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
