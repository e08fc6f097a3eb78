/*
 * Binds the views of the exit_dialog_layout resource to typed fields: a CardView root holding two
 * text views, two buttons, a rating bar and an image view. Either inflate overload inflates the
 * layout and hands its root to bind, or callers call bind directly on a view they already
 * inflated. bind looks up each child by id and throws a NullPointerException naming the first id
 * it cannot find, so a returned instance holds all six children.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("UnusedDollarVariable")
public final class ExitDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot(). bind casts the passed view to CardView, so
   * a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final MaterialButton exitBtn;

  @NonNull
  public final MaterialButton laterBtn;

  @NonNull
  public final RatingBar ratingBarClick;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView topEmojiIcon;

  private ExitDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView contentText, @NonNull MaterialButton exitBtn,
      @NonNull MaterialButton laterBtn, @NonNull RatingBar ratingBarClick,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView topEmojiIcon) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.exitBtn = exitBtn;
    this.laterBtn = laterBtn;
    this.ratingBarClick = ratingBarClick;
    this.titleText = titleText;
    this.topEmojiIcon = topEmojiIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root and not the
    // parent, while a given parent still supplies layout params. attachToParent true therefore
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.exit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // Lookups run in field order, and id always holds the id last tried. If contentText is found
    // but exitBtn is not, id equals R.id.exitBtn when the block is left, and the message names
    // that view.
    missingId: {
      id = R.id.contentText;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.exitBtn;
      MaterialButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.laterBtn;
      MaterialButton laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.ratingBarClick;
      RatingBar ratingBarClick = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarClick == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topEmojiIcon;
      AppCompatImageView topEmojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (topEmojiIcon == null) {
        break missingId;
      }

      return new ExitDialogLayoutBinding((CardView) rootView, contentText, exitBtn, laterBtn,
          ratingBarClick, titleText, topEmojiIcon);
    }
    // Resolves the id through the root's resources, giving a readable name of the form
    // package:id/exitBtn for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
