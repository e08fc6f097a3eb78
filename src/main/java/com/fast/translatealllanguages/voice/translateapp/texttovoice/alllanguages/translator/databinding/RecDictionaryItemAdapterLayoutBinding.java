/*
 * Gives typed access to the views of the rec_dictionary_item_adapter_layout resource, whose
 * outermost element is a ConstraintLayout. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each required child by id and throws at the first one it cannot find;
 * otherwise it wraps the root and every child in one instance whose fields are all final. Callers
 * may also call bind directly on a tree they inflated themselves from the same layout.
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

public final class RecDictionaryItemAdapterLayoutBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is the same object as recAndFavAdapterItemParentClick and is
   * what getRoot returns.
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
  public final ImageView forwardArrowImage;

  @NonNull
  public final TextView partOfSpeechTitleShow;

  @NonNull
  public final TextView phoneticTextShow;

  /**
   * Not a child lookup: bind fills it by casting the root itself, so it is never a different view
   * from getRoot().
   */
  @NonNull
  public final ConstraintLayout recAndFavAdapterItemParentClick;

  @NonNull
  public final ImageView unFavouriteIconList;

  @NonNull
  public final TextView wordSearchShow;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this only after every
   * lookup returned non-null.
   */
  private RecDictionaryItemAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineViewDictionary, @NonNull TextView definitionShowText,
      @NonNull ImageView favouriteIconList, @NonNull ImageView forwardArrowImage,
      @NonNull TextView partOfSpeechTitleShow, @NonNull TextView phoneticTextShow,
      @NonNull ConstraintLayout recAndFavAdapterItemParentClick,
      @NonNull ImageView unFavouriteIconList, @NonNull TextView wordSearchShow) {
    this.rootView = rootView;
    this.bottomLineViewDictionary = bottomLineViewDictionary;
    this.definitionShowText = definitionShowText;
    this.favouriteIconList = favouriteIconList;
    this.forwardArrowImage = forwardArrowImage;
    this.partOfSpeechTitleShow = partOfSpeechTitleShow;
    this.phoneticTextShow = phoneticTextShow;
    this.recAndFavAdapterItemParentClick = recAndFavAdapterItemParentClick;
    this.unFavouriteIconList = unFavouriteIconList;
    this.wordSearchShow = wordSearchShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static RecDictionaryItemAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecDictionaryItemAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the root. The inflater is told not to
    // attach, so attaching happens only in the step below.
    View root = inflater.inflate(R.layout.rec_dictionary_item_adapter_layout, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecDictionaryItemAdapterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so when a view is missing and control
    // breaks out of this block, id still names that view. For example, a layout lacking
    // definitionShowText passes the first lookup, leaves id at R.id.definitionShowText, and the
    // message ends with that view's full resource name.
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

      id = R.id.forwardArrowImage;
      ImageView forwardArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardArrowImage == null) {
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

      // The root is cast here and again when constructing, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException.
      ConstraintLayout recAndFavAdapterItemParentClick = (ConstraintLayout) rootView;

      id = R.id.unFavouriteIconList;
      ImageView unFavouriteIconList = ViewBindings.findChildViewById(rootView, id);
      if (unFavouriteIconList == null) {
        break missingId;
      }

      id = R.id.wordSearchShow;
      TextView wordSearchShow = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchShow == null) {
        break missingId;
      }

      return new RecDictionaryItemAdapterLayoutBinding((ConstraintLayout) rootView,
          bottomLineViewDictionary, definitionShowText, favouriteIconList, forwardArrowImage,
          partOfSpeechTitleShow, phoneticTextShow, recAndFavAdapterItemParentClick,
          unFavouriteIconList, wordSearchShow);
    }
    // getResourceName turns the numeric id into its package:type/name form, which is the text the
    // exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
