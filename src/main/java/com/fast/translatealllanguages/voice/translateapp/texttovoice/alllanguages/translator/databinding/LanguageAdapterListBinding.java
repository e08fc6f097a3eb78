/*
 * Binds one row of the language list. bind finds five children by id and takes the row's clickable
 * container from the root itself, then the private constructor stores all six views plus the root.
 * Lookups run in declaration order and the first missing id aborts with a NullPointerException
 * naming that resource, so a binding exists only when the layout has all of them. getRoot and
 * parentAllLanguageItemClick return the same ConstraintLayout.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class LanguageAdapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkUserSelectorIcon;

  @NonNull
  public final AppCompatTextView languageNameShowText;

  @NonNull
  public final View lineLanguageBottomShow;

  @NonNull
  public final ConstraintLayout parentAllLanguageItemClick;

  @NonNull
  public final View selectedLangViewShow;

  @NonNull
  public final ImageView tickImageViewRecentAdapter;

  private LanguageAdapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkUserSelectorIcon,
      @NonNull AppCompatTextView languageNameShowText, @NonNull View lineLanguageBottomShow,
      @NonNull ConstraintLayout parentAllLanguageItemClick, @NonNull View selectedLangViewShow,
      @NonNull ImageView tickImageViewRecentAdapter) {
    this.rootView = rootView;
    this.checkUserSelectorIcon = checkUserSelectorIcon;
    this.languageNameShowText = languageNameShowText;
    this.lineLanguageBottomShow = lineLanguageBottomShow;
    this.parentAllLanguageItemClick = parentAllLanguageItemClick;
    this.selectedLangViewShow = selectedLangViewShow;
    this.tickImageViewRecentAdapter = tickImageViewRecentAdapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageAdapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageAdapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the row's own root as the return value; a true flag would
    // make the inflater return the parent instead. Parent is still passed so the row gets layout
    // params for it.
    View root = inflater.inflate(R.layout.language_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageAdapterListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.checkUserSelectorIcon;
      AppCompatImageView checkUserSelectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkUserSelectorIcon == null) {
        break missingId;
      }

      id = R.id.languageNameShowText;
      AppCompatTextView languageNameShowText = ViewBindings.findChildViewById(rootView, id);
      if (languageNameShowText == null) {
        break missingId;
      }

      id = R.id.lineLanguageBottomShow;
      View lineLanguageBottomShow = ViewBindings.findChildViewById(rootView, id);
      if (lineLanguageBottomShow == null) {
        break missingId;
      }

      // The row container is the root itself, cast rather than searched for, so it sits between
      // lookups without touching id; a failure on selectedLangViewShow after it still reports
      // selectedLangViewShow.
      ConstraintLayout parentAllLanguageItemClick = (ConstraintLayout) rootView;

      id = R.id.selectedLangViewShow;
      View selectedLangViewShow = ViewBindings.findChildViewById(rootView, id);
      if (selectedLangViewShow == null) {
        break missingId;
      }

      id = R.id.tickImageViewRecentAdapter;
      ImageView tickImageViewRecentAdapter = ViewBindings.findChildViewById(rootView, id);
      if (tickImageViewRecentAdapter == null) {
        break missingId;
      }

      // The root is cast twice, here and for parentAllLanguageItemClick, so a root that is not a
      // ConstraintLayout fails with ClassCastException at the earlier cast, before
      // selectedLangViewShow is looked up.
      return new LanguageAdapterListBinding((ConstraintLayout) rootView, checkUserSelectorIcon,
          languageNameShowText, lineLanguageBottomShow, parentAllLanguageItemClick,
          selectedLangViewShow, tickImageViewRecentAdapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
