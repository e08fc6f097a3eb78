/*
 * Binds the synonym item layout: the root ConstraintLayout doubles as chipsSynonymParent, and the
 * only child looked up by id is synonymTextView. bind either returns a binding holding both or
 * throws a NullPointerException naming the missing text view's resource, so a returned binding
 * always has both set.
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

public final class ItemSynonymBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chipsSynonymParent;

  @NonNull
  public final TextView synonymTextView;

  private ItemSynonymBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chipsSynonymParent, @NonNull TextView synonymTextView) {
    this.rootView = rootView;
    this.chipsSynonymParent = chipsSynonymParent;
    this.synonymTextView = synonymTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSynonymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSynonymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_synonym, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSynonymBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // Taken from the root by a cast before id is first assigned; this step sets no id, so only
      // the synonymTextView lookup can make the break below reach the exception.
      ConstraintLayout chipsSynonymParent = (ConstraintLayout) rootView;

      id = R.id.synonymTextView;
      TextView synonymTextView = ViewBindings.findChildViewById(rootView, id);
      if (synonymTextView == null) {
        break missingId;
      }

      return new ItemSynonymBinding((ConstraintLayout) rootView, chipsSynonymParent,
          synonymTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
