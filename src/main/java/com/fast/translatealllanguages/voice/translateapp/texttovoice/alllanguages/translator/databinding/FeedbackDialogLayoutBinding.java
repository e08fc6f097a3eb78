/*
 * Binds the feedback dialog layout to typed fields: inflate loads the layout, optionally adds it
 * to a parent, then hands the root to bind. bind looks up each required child by id in a fixed
 * order. The first child that cannot be found stops the lookup and raises a NullPointerException
 * naming that id's resource, so an instance is built only once all nine children are found. Every
 * field is final and set once in the private constructor, so a binding keeps the same views for
 * its whole life.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltato.android.sdk.widgets.IkmWidgetAdView;
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.textview.MaterialTextView;

public final class FeedbackDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IkmWidgetAdView adsView;

  @NonNull
  public final TextView feedbackTitleText;

  @NonNull
  public final ImageView notMuchButton;

  @NonNull
  public final ConstraintLayout notMuchButtonLayoutLayout;

  @NonNull
  public final RatingBar ratingBarClick;

  @NonNull
  public final MaterialTextView submitFeedbackButton;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView useFullButton;

  @NonNull
  public final AppCompatEditText userEditFeedBackText;

  private FeedbackDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IkmWidgetAdView adsView, @NonNull TextView feedbackTitleText,
      @NonNull ImageView notMuchButton, @NonNull ConstraintLayout notMuchButtonLayoutLayout,
      @NonNull RatingBar ratingBarClick, @NonNull MaterialTextView submitFeedbackButton,
      @NonNull TextView textView6, @NonNull ImageView useFullButton,
      @NonNull AppCompatEditText userEditFeedBackText) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.feedbackTitleText = feedbackTitleText;
    this.notMuchButton = notMuchButton;
    this.notMuchButtonLayoutLayout = notMuchButtonLayoutLayout;
    this.ratingBarClick = ratingBarClick;
    this.submitFeedbackButton = submitFeedbackButton;
    this.textView6 = textView6;
    this.useFullButton = useFullButton;
    this.userEditFeedBackText = userEditFeedBackText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false because with true it would return the parent instead
    // of the layout's own root; attaching is done by hand below. Passing parent still gives the
    // root layout params that suit it.
    View root = inflater.inflate(R.layout.feedback_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // Lookups run in this order, and id always holds the one being tried; if both ratingBarClick
      // and textView6 were absent, the exception would name ratingBarClick, the earlier of the
      // two.
      id = R.id.adsView;
      IkmWidgetAdView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.feedbackTitleText;
      TextView feedbackTitleText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleText == null) {
        break missingId;
      }

      id = R.id.notMuchButton;
      ImageView notMuchButton = ViewBindings.findChildViewById(rootView, id);
      if (notMuchButton == null) {
        break missingId;
      }

      id = R.id.notMuchButtonLayoutLayout;
      ConstraintLayout notMuchButtonLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (notMuchButtonLayoutLayout == null) {
        break missingId;
      }

      id = R.id.ratingBarClick;
      RatingBar ratingBarClick = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarClick == null) {
        break missingId;
      }

      id = R.id.submitFeedbackButton;
      MaterialTextView submitFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedbackButton == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.useFullButton;
      ImageView useFullButton = ViewBindings.findChildViewById(rootView, id);
      if (useFullButton == null) {
        break missingId;
      }

      id = R.id.userEditFeedBackText;
      AppCompatEditText userEditFeedBackText = ViewBindings.findChildViewById(rootView, id);
      if (userEditFeedBackText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // would throw ClassCastException here.
      return new FeedbackDialogLayoutBinding((ConstraintLayout) rootView, adsView, feedbackTitleText,
          notMuchButton, notMuchButtonLayoutLayout, ratingBarClick, submitFeedbackButton, textView6,
          useFullButton, userEditFeedBackText);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // carries a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
