/*
 * Binds the views of the favourite_dictionary_item_adapter_layout resource: a ConstraintLayout
 * root with four text views, an image view and a plain divider view. inflate inflates the layout
 * and passes its root to bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot resolve. recAndFavAdapterItemParentClick is
 * the root itself, so it and getRoot() return the same object.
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

@SuppressWarnings("UnusedDollarVariable")
public final class FavouriteDictionaryItemAdapterLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot(). bind casts the passed view to ConstraintLayout for this field and
   * for recAndFavAdapterItemParentClick.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineViewDictionary;

  @NonNull
  public final TextView definitionShowText;

  @NonNull
  public final ImageView favouriteIconList;

  @NonNull
  public final TextView partOfSpeechTitleShow;

  @NonNull
  public final TextView phoneticTextShow;

  /**
   * Same object as rootView, taken from the root rather than searched for, so it never triggers
   * the missing-view path.
   */
  @NonNull
  public final ConstraintLayout recAndFavAdapterItemParentClick;

  @NonNull
  public final TextView wordSearchShow;

  private FavouriteDictionaryItemAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineViewDictionary, @NonNull TextView definitionShowText,
      @NonNull ImageView favouriteIconList, @NonNull TextView partOfSpeechTitleShow,
      @NonNull TextView phoneticTextShow, @NonNull ConstraintLayout recAndFavAdapterItemParentClick,
      @NonNull TextView wordSearchShow) {
    this.rootView = rootView;
    this.bottomLineViewDictionary = bottomLineViewDictionary;
    this.definitionShowText = definitionShowText;
    this.favouriteIconList = favouriteIconList;
    this.partOfSpeechTitleShow = partOfSpeechTitleShow;
    this.phoneticTextShow = phoneticTextShow;
    this.recAndFavAdapterItemParentClick = recAndFavAdapterItemParentClick;
    this.wordSearchShow = wordSearchShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteDictionaryItemAdapterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteDictionaryItemAdapterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root and not the parent. attaching is
    // done afterwards with addView, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.favourite_dictionary_item_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteDictionaryItemAdapterLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // Checks run in field order, and id holds the id last tried. A layout with
    // bottomLineViewDictionary but no definitionShowText leaves with id equal to
    // R.id.definitionShowText.
    missingId: {
      id = R.id.bottomLineViewDictionary;
      View bottomLineViewDictionary = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineViewDictionary == null) {
        break missingId;
      }

      id = R.id.definitionShowText;
      TextView definitionShowText = ViewBindings.findChildViewById(rootView, id);
      if (definitionShowText == null) {
        break missingId;
      }

      id = R.id.favouriteIconList;
      ImageView favouriteIconList = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIconList == null) {
        break missingId;
      }

      id = R.id.partOfSpeechTitleShow;
      TextView partOfSpeechTitleShow = ViewBindings.findChildViewById(rootView, id);
      if (partOfSpeechTitleShow == null) {
        break missingId;
      }

      id = R.id.phoneticTextShow;
      TextView phoneticTextShow = ViewBindings.findChildViewById(rootView, id);
      if (phoneticTextShow == null) {
        break missingId;
      }

      // The root itself is used, with no lookup and no change to id, so a failure at
      // wordSearchShow still reports wordSearchShow.
      ConstraintLayout recAndFavAdapterItemParentClick = (ConstraintLayout) rootView;

      id = R.id.wordSearchShow;
      TextView wordSearchShow = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchShow == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new FavouriteDictionaryItemAdapterLayoutBinding((ConstraintLayout) rootView,
          bottomLineViewDictionary, definitionShowText, favouriteIconList, partOfSpeechTitleShow,
          phoneticTextShow, recAndFavAdapterItemParentClick, wordSearchShow);
    }
    // Maps the failing id to a readable name of the form package:id/phoneticTextShow for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
