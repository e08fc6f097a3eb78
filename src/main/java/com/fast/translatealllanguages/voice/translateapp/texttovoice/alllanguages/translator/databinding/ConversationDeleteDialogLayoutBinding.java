/*
 * Binds the conversation_delete_dialog_layout layout to its ConstraintLayout root, two
 * MaterialButton children and one TextView. Each inflate overload ends in bind. bind looks up the
 * three children by ID beneath the root, in the order cancelChatText, deleteChatText,
 * titleShowForDeleteMessage. At the first absent child it throws a NullPointerException naming
 * that ID; otherwise it builds the binding through the private constructor.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.button.MaterialButton;

public final class ConversationDeleteDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and deleteChatText are MaterialButton instances, so listeners and button styling
   * can be applied to them without a cast.
   */
  @NonNull
  public final MaterialButton cancelChatText;

  @NonNull
  public final MaterialButton deleteChatText;

  @NonNull
  public final TextView titleShowForDeleteMessage;

  /**
   * Private, so only bind can create a binding; all three references have already passed bind's
   * null checks by the time they arrive here.
   */
  private ConversationDeleteDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelChatText, @NonNull MaterialButton deleteChatText,
      @NonNull TextView titleShowForDeleteMessage) {
    this.rootView = rootView;
    this.cancelChatText = cancelChatText;
    this.deleteChatText = deleteChatText;
    this.titleShowForDeleteMessage = titleShowForDeleteMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationDeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationDeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflated root; attaching to it happens in
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.conversation_delete_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if deleteChatText is missing, cancelChatText has already been found,
   * titleShowForDeleteMessage is never looked up, and the message names deleteChatText's ID.
   */
  @NonNull
  public static ConversationDeleteDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancelChatText;
      MaterialButton cancelChatText = ViewBindings.findChildViewById(rootView, id);
      if (cancelChatText == null) {
        break missingId;
      }

      id = R.id.deleteChatText;
      MaterialButton deleteChatText = ViewBindings.findChildViewById(rootView, id);
      if (deleteChatText == null) {
        break missingId;
      }

      id = R.id.titleShowForDeleteMessage;
      TextView titleShowForDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleShowForDeleteMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups succeed, so a
      // wrong root class surfaces as ClassCastException rather than as a missing-view error.
      return new ConversationDeleteDialogLayoutBinding((ConstraintLayout) rootView, cancelChatText,
          deleteChatText, titleShowForDeleteMessage);
    }
    // Converts the failing int ID into its resource name for the message; the lookup happens only
    // when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
