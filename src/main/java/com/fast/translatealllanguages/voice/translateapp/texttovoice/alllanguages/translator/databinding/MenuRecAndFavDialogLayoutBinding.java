/*
 * Binds the views of menu_rec_and_fav_dialog_layout to eight final fields: two ConstraintLayouts,
 * two plain Views, two TextViews and two ImageViews. The inflate overloads build the tree and pass
 * its root to bind. bind looks up each id below the root in field order and only then calls the
 * private constructor. A missing id stops the lookups and throws with that id's resource name, so
 * a constructed instance never has a null field.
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

public final class MenuRecAndFavDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout favouriteDictionaryButton;

  @NonNull
  public final ConstraintLayout historyDictionaryButton;

  @NonNull
  public final View selectedLangBottomViewShow;

  @NonNull
  public final View selectedLangTopViewShow;

  @NonNull
  public final TextView shortByAlphebeticText;

  @NonNull
  public final TextView shortByTimeText;

  @NonNull
  public final ImageView tickImageFilteredAlphebetic;

  @NonNull
  public final ImageView tickImageFilteredTime;

  /**
   * Private, so only bind creates instances, after all eight lookups succeed. The argument order
   * must match the fields.
   */
  private MenuRecAndFavDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout favouriteDictionaryButton,
      @NonNull ConstraintLayout historyDictionaryButton,
      @NonNull View selectedLangBottomViewShow, @NonNull View selectedLangTopViewShow,
      @NonNull TextView shortByAlphebeticText, @NonNull TextView shortByTimeText,
      @NonNull ImageView tickImageFilteredAlphebetic, @NonNull ImageView tickImageFilteredTime) {
    this.rootView = rootView;
    this.favouriteDictionaryButton = favouriteDictionaryButton;
    this.historyDictionaryButton = historyDictionaryButton;
    this.selectedLangBottomViewShow = selectedLangBottomViewShow;
    this.selectedLangTopViewShow = selectedLangTopViewShow;
    this.shortByAlphebeticText = shortByAlphebeticText;
    this.shortByTimeText = shortByTimeText;
    this.tickImageFilteredAlphebetic = tickImageFilteredAlphebetic;
    this.tickImageFilteredTime = tickImageFilteredTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuRecAndFavDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRecAndFavDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so bind receives the inflated root and not the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.menu_rec_and_fav_dialog_layout, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRecAndFavDialogLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.favouriteDictionaryButton;
      ConstraintLayout favouriteDictionaryButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteDictionaryButton == null) {
        break missingId;
      }

      id = R.id.historyDictionaryButton;
      ConstraintLayout historyDictionaryButton = ViewBindings.findChildViewById(rootView, id);
      if (historyDictionaryButton == null) {
        break missingId;
      }

      id = R.id.selectedLangBottomViewShow;
      View selectedLangBottomViewShow = ViewBindings.findChildViewById(rootView, id);
      if (selectedLangBottomViewShow == null) {
        break missingId;
      }

      id = R.id.selectedLangTopViewShow;
      View selectedLangTopViewShow = ViewBindings.findChildViewById(rootView, id);
      if (selectedLangTopViewShow == null) {
        break missingId;
      }

      id = R.id.shortByAlphebeticText;
      // Typed as TextView, so a different view class with this id in the layout fails with
      // ClassCastException at this assignment.
      TextView shortByAlphebeticText = ViewBindings.findChildViewById(rootView, id);
      if (shortByAlphebeticText == null) {
        break missingId;
      }

      id = R.id.shortByTimeText;
      TextView shortByTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shortByTimeText == null) {
        break missingId;
      }

      id = R.id.tickImageFilteredAlphebetic;
      ImageView tickImageFilteredAlphebetic = ViewBindings.findChildViewById(rootView, id);
      if (tickImageFilteredAlphebetic == null) {
        break missingId;
      }

      id = R.id.tickImageFilteredTime;
      ImageView tickImageFilteredTime = ViewBindings.findChildViewById(rootView, id);
      if (tickImageFilteredTime == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout; otherwise
      // this throws ClassCastException after all lookups pass.
      return new MenuRecAndFavDialogLayoutBinding((ConstraintLayout) rootView,
          favouriteDictionaryButton, historyDictionaryButton, selectedLangBottomViewShow,
          selectedLangTopViewShow, shortByAlphebeticText, shortByTimeText,
          tickImageFilteredAlphebetic, tickImageFilteredTime);
    }
    // Converts the failed numeric id to its "package:id/name" string. For example, a missing
    // tickImageFilteredTime yields a message ending in id/tickImageFilteredTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
