/*
 * Binds the all_clear_chat_menu_layout layout to its ConstraintLayout root and two required
 * children, a nested ConstraintLayout and a TextView. inflate creates the view tree and passes it
 * to bind. bind fetches both children by ID and throws a NullPointerException naming the first one
 * missing. If both are found, it returns a binding whose fields are all non-null.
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

public final class AllClearChatMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same class as the root, but bind finds it only among descendants, so the root itself can never
   * fill this field.
   */
  @NonNull
  public final ConstraintLayout clearAllChatButton;

  @NonNull
  public final TextView clearAllChatText;

  private AllClearChatMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clearAllChatButton, @NonNull TextView clearAllChatText) {
    this.rootView = rootView;
    this.clearAllChatButton = clearAllChatButton;
    this.clearAllChatText = clearAllChatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllClearChatMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllClearChatMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent lends layout parameters, and addView attaches
    // only when asked.
    View root = inflater.inflate(R.layout.all_clear_chat_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * clearAllChatButton is checked first. If it and clearAllChatText are both absent, only
   * clearAllChatButton's ID appears in the exception.
   */
  @NonNull
  public static AllClearChatMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clearAllChatButton;
      ConstraintLayout clearAllChatButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllChatButton == null) {
        break missingId;
      }

      id = R.id.clearAllChatText;
      TextView clearAllChatText = ViewBindings.findChildViewById(rootView, id);
      if (clearAllChatText == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the root cast fails with ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new AllClearChatMenuLayoutBinding((ConstraintLayout) rootView, clearAllChatButton,
          clearAllChatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
