/*
 * Gives typed access to the right_hand_side_message_layout views under a ConstraintLayout root.
 * The children are four ImageView buttons, two AppCompatImageView speak controls, two text views,
 * two inner ConstraintLayouts, a LinearLayout and a plain View. inflate creates the tree and
 * passes it to bind, which searches for each of the twelve child ids in the order the fields are
 * declared, skipping recevingMainLayout. It throws on the first absent id; otherwise it returns
 * one instance holding them all. No field is reassigned after construction.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class RightHandSideMessageLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as recevingMainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkRightBoxButton;

  @NonNull
  public final ImageView copyTextEnterUser;

  @NonNull
  public final ImageView deleteTextEnterUser;

  @NonNull
  public final ConstraintLayout enterTextSpeakLayout;

  @NonNull
  public final View firstItemLineID;

  @NonNull
  public final LinearLayout layoutDefineOne;

  @NonNull
  public final ConstraintLayout layoutEnterTextButton;

  /**
   * Filled by casting the root rather than by an id lookup, so it cannot be missing once the root
   * cast succeeds.
   */
  @NonNull
  public final ConstraintLayout recevingMainLayout;

  @NonNull
  public final ImageView shareTextEnterUser;

  /**
   * The view found under this id must be an AppCompatImageView or a subclass, or the typed
   * assignment in bind throws ClassCastException; the same holds for speakTextEnterUser.
   */
  @NonNull
  public final AppCompatImageView speakStopEnterUser;

  @NonNull
  public final AppCompatImageView speakTextEnterUser;

  @NonNull
  public final TextView tvMessageRight;

  @NonNull
  public final TextView tvTranslationRight;

  /**
   * Private; bind is the sole caller and passes the root twice, once as rootView and once as
   * recevingMainLayout.
   */
  private RightHandSideMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkRightBoxButton, @NonNull ImageView copyTextEnterUser,
      @NonNull ImageView deleteTextEnterUser, @NonNull ConstraintLayout enterTextSpeakLayout,
      @NonNull View firstItemLineID, @NonNull LinearLayout layoutDefineOne,
      @NonNull ConstraintLayout layoutEnterTextButton,
      @NonNull ConstraintLayout recevingMainLayout, @NonNull ImageView shareTextEnterUser,
      @NonNull AppCompatImageView speakStopEnterUser, @NonNull AppCompatImageView speakTextEnterUser,
      @NonNull TextView tvMessageRight, @NonNull TextView tvTranslationRight) {
    this.rootView = rootView;
    this.checkRightBoxButton = checkRightBoxButton;
    this.copyTextEnterUser = copyTextEnterUser;
    this.deleteTextEnterUser = deleteTextEnterUser;
    this.enterTextSpeakLayout = enterTextSpeakLayout;
    this.firstItemLineID = firstItemLineID;
    this.layoutDefineOne = layoutDefineOne;
    this.layoutEnterTextButton = layoutEnterTextButton;
    this.recevingMainLayout = recevingMainLayout;
    this.shareTextEnterUser = shareTextEnterUser;
    this.speakStopEnterUser = speakStopEnterUser;
    this.speakTextEnterUser = speakTextEnterUser;
    this.tvMessageRight = tvMessageRight;
    this.tvTranslationRight = tvTranslationRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not resolved against any container, and
   * the view is left detached.
   */
  @NonNull
  public static RightHandSideMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightHandSideMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so attaching happens only through the explicit addView below, while
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.right_hand_side_message_layout, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightHandSideMessageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is left by break at the first lookup that returns null, with id still
    // holding that lookup's id; reaching the return means all twelve were found. For example, if
    // shareTextEnterUser is absent, the seven earlier lookups succeed, the root cast runs, and the
    // exception message names shareTextEnterUser.
    missingId: {
      id = R.id.checkRightBoxButton;
      ImageView checkRightBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (checkRightBoxButton == null) {
        break missingId;
      }

      id = R.id.copyTextEnterUser;
      ImageView copyTextEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (copyTextEnterUser == null) {
        break missingId;
      }

      id = R.id.deleteTextEnterUser;
      ImageView deleteTextEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextEnterUser == null) {
        break missingId;
      }

      id = R.id.enterTextSpeakLayout;
      ConstraintLayout enterTextSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterTextSpeakLayout == null) {
        break missingId;
      }

      id = R.id.firstItemLineID;
      View firstItemLineID = ViewBindings.findChildViewById(rootView, id);
      if (firstItemLineID == null) {
        break missingId;
      }

      id = R.id.layoutDefineOne;
      LinearLayout layoutDefineOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefineOne == null) {
        break missingId;
      }

      id = R.id.layoutEnterTextButton;
      ConstraintLayout layoutEnterTextButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterTextButton == null) {
        break missingId;
      }

      ConstraintLayout recevingMainLayout = (ConstraintLayout) rootView;

      id = R.id.shareTextEnterUser;
      ImageView shareTextEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (shareTextEnterUser == null) {
        break missingId;
      }

      id = R.id.speakStopEnterUser;
      AppCompatImageView speakStopEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (speakStopEnterUser == null) {
        break missingId;
      }

      id = R.id.speakTextEnterUser;
      AppCompatImageView speakTextEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (speakTextEnterUser == null) {
        break missingId;
      }

      // The id uses underscores, tv_message_right, while the field is the camel-case
      // tvMessageRight; tv_translation_right below follows the same pattern.
      id = R.id.tv_message_right;
      TextView tvMessageRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRight == null) {
        break missingId;
      }

      id = R.id.tv_translation_right;
      TextView tvTranslationRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationRight == null) {
        break missingId;
      }

      return new RightHandSideMessageLayoutBinding((ConstraintLayout) rootView,
          checkRightBoxButton, copyTextEnterUser, deleteTextEnterUser, enterTextSpeakLayout,
          firstItemLineID, layoutDefineOne, layoutEnterTextButton, recevingMainLayout,
          shareTextEnterUser, speakStopEnterUser, speakTextEnterUser, tvMessageRight,
          tvTranslationRight);
    }
    // Resolves the failed id to its full resource name for the message. The thrown type is
    // NullPointerException even though the cause is a missing view, so catch sites must expect
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
