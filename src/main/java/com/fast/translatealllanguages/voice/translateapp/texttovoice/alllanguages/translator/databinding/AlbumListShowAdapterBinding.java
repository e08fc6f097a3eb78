/*
 * Binds the album_list_show_adapter layout, whose root is a ConstraintLayout, to its two required
 * children: a plain View and a MaterialTextView. Each inflate overload ends in bind. bind looks
 * each child up by ID beneath the root and throws a NullPointerException naming the first one
 * missing. If both are found, it builds the binding through the private constructor.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.textview.MaterialTextView;

public final class AlbumListShowAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View bottomLineDifferenceView;

  @NonNull
  public final MaterialTextView titleAlbumNewAdded;

  private AlbumListShowAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineDifferenceView, @NonNull MaterialTextView titleAlbumNewAdded) {
    this.rootView = rootView;
    this.bottomLineDifferenceView = bottomLineDifferenceView;
    this.titleAlbumNewAdded = titleAlbumNewAdded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumListShowAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumListShowAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is left to addView,
    // and a null parent with attachToParent set to true cannot be used.
    View root = inflater.inflate(R.layout.album_list_show_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For example, if bottomLineDifferenceView is missing, the
   * titleAlbumNewAdded lookup is skipped and the error names bottomLineDifferenceView's ID.
   */
  @NonNull
  public static AlbumListShowAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomLineDifferenceView;
      View bottomLineDifferenceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineDifferenceView == null) {
        break missingId;
      }

      id = R.id.titleAlbumNewAdded;
      MaterialTextView titleAlbumNewAdded = ViewBindings.findChildViewById(rootView, id);
      if (titleAlbumNewAdded == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last and throws ClassCastException if the inflated root
      // is some other class.
      return new AlbumListShowAdapterBinding((ConstraintLayout) rootView, bottomLineDifferenceView,
          titleAlbumNewAdded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
