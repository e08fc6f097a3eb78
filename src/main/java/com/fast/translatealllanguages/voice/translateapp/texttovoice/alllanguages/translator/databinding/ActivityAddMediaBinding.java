/*
 * Wraps the activity_add_media layout so callers get typed, non-null references to its views
 * instead of repeated ID lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by ID and fails fast if any is absent. The private constructor only stores what
 * bind found, so every public field is set once and stays fixed. getRoot returns the top
 * ConstraintLayout, which the caller passes to setContentView or adds to a container.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAddMediaBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts the given root to ConstraintLayout, so a root of
   * any other type throws ClassCastException there rather than later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressAddMedia;

  @NonNull
  public final ConstraintLayout loadingMediaLayout;

  @NonNull
  public final MaterialTextView mediaFolderSelectorButton;

  @NonNull
  public final ProgressBar progressLoadingMedia;

  @NonNull
  public final RecyclerView recyclerAddMediaShow;

  @NonNull
  public final RecyclerView recyclerFolderParentShow;

  @NonNull
  public final TextView textLoadingMedia;

  @NonNull
  public final ConstraintLayout toolBarAddMedia;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists;
   * the argument order must match the call at the end of bind.
   */
  private ActivityAddMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressAddMedia, @NonNull ConstraintLayout loadingMediaLayout,
      @NonNull MaterialTextView mediaFolderSelectorButton, @NonNull ProgressBar progressLoadingMedia,
      @NonNull RecyclerView recyclerAddMediaShow, @NonNull RecyclerView recyclerFolderParentShow,
      @NonNull TextView textLoadingMedia, @NonNull ConstraintLayout toolBarAddMedia) {
    this.rootView = rootView;
    this.backPressAddMedia = backPressAddMedia;
    this.loadingMediaLayout = loadingMediaLayout;
    this.mediaFolderSelectorButton = mediaFolderSelectorButton;
    this.progressLoadingMedia = progressLoadingMedia;
    this.recyclerAddMediaShow = recyclerAddMediaShow;
    this.recyclerFolderParentShow = recyclerFolderParentShow;
    this.textLoadingMedia = textLoadingMedia;
    this.toolBarAddMedia = toolBarAddMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters and attaching is
    // done by hand below. With attachToParent true and a null parent, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMediaBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when the block is left early it still holds the ID of the
    // view that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if both recyclers are
    // absent, only recyclerAddMediaShow is reported.
    missingId: {
      id = R.id.backPressAddMedia;
      ImageView backPressAddMedia = ViewBindings.findChildViewById(rootView, id);
      if (backPressAddMedia == null) {
        break missingId;
      }

      id = R.id.loadingMediaLayout;
      ConstraintLayout loadingMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingMediaLayout == null) {
        break missingId;
      }

      id = R.id.mediaFolderSelectorButton;
      MaterialTextView mediaFolderSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaFolderSelectorButton == null) {
        break missingId;
      }

      id = R.id.progressLoadingMedia;
      ProgressBar progressLoadingMedia = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingMedia == null) {
        break missingId;
      }

      id = R.id.recyclerAddMediaShow;
      RecyclerView recyclerAddMediaShow = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (recyclerAddMediaShow == null) {
        break missingId;
      }

      id = R.id.recyclerFolderParentShow;
      RecyclerView recyclerFolderParentShow = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (recyclerFolderParentShow == null) {
        break missingId;
      }

      id = R.id.textLoadingMedia;
      TextView textLoadingMedia = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingMedia == null) {
        break missingId;
      }

      id = R.id.toolBarAddMedia;
      ConstraintLayout toolBarAddMedia = ViewBindings.findChildViewById(rootView, id);
      if (toolBarAddMedia == null) {
        break missingId;
      }

      return new ActivityAddMediaBinding((ConstraintLayout) rootView, backPressAddMedia,
          loadingMediaLayout, mediaFolderSelectorButton, progressLoadingMedia,
          recyclerAddMediaShow, recyclerFolderParentShow, textLoadingMedia, toolBarAddMedia);
    }
    // Reached only through a break. It turns the numeric ID into its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
