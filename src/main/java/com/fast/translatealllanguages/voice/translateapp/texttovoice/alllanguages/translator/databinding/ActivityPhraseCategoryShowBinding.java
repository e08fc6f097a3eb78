/*
 * Holds typed references to the views of the phrase category screen layout, so callers avoid
 * repeated id lookups. An instance comes from one of the inflate methods, which build the view
 * tree and hand its root to bind, or from bind called on a tree that already exists. bind resolves
 * all nine child ids, and the private constructor stores them in final fields. Every field is
 * non-null once an instance exists, because bind throws rather than build a partial binding.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPhraseCategoryShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView fromSpinnerTextLangSelector;

  @NonNull
  public final ConstraintLayout languageSelectorTopLayout;

  /**
   * Declared as plain View, so the lookup accepts whatever widget type the layout puts under
   * main_ads_banner.
   */
  @NonNull
  public final View mainAdsBanner;

  @NonNull
  public final ImageView phraseItemBackPress;

  @NonNull
  public final RecyclerView phraseItemShowRec;

  @NonNull
  public final AppCompatImageView swapLangBtn;

  @NonNull
  public final TextView titlePhraseItem;

  @NonNull
  public final MaterialTextView toSpinnerTextLangSelector;

  @NonNull
  public final ConstraintLayout toolBarPhraseItem;

  private ActivityPhraseCategoryShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView fromSpinnerTextLangSelector,
      @NonNull ConstraintLayout languageSelectorTopLayout, @NonNull View mainAdsBanner,
      @NonNull ImageView phraseItemBackPress, @NonNull RecyclerView phraseItemShowRec,
      @NonNull AppCompatImageView swapLangBtn, @NonNull TextView titlePhraseItem,
      @NonNull MaterialTextView toSpinnerTextLangSelector,
      @NonNull ConstraintLayout toolBarPhraseItem) {
    this.rootView = rootView;
    this.fromSpinnerTextLangSelector = fromSpinnerTextLangSelector;
    this.languageSelectorTopLayout = languageSelectorTopLayout;
    this.mainAdsBanner = mainAdsBanner;
    this.phraseItemBackPress = phraseItemBackPress;
    this.phraseItemShowRec = phraseItemShowRec;
    this.swapLangBtn = swapLangBtn;
    this.titlePhraseItem = titlePhraseItem;
    this.toSpinnerTextLangSelector = toSpinnerTextLangSelector;
    this.toolBarPhraseItem = toolBarPhraseItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, cast to ConstraintLayout, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityPhraseCategoryShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: with no parent, the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhraseCategoryShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container while
    // leaving the root unattached, and the view is then added by hand below. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_phrase_category_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhraseCategoryShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break the code below the block knows
    // which lookup failed. Checks run in field order, so only the first missing id is reported. A
    // view that is found but has the wrong class fails with ClassCastException at its assignment,
    // not through this path.
    missingId: {
      id = R.id.fromSpinnerTextLangSelector;
      MaterialTextView fromSpinnerTextLangSelector = ViewBindings.findChildViewById(rootView, id);
      if (fromSpinnerTextLangSelector == null) {
        break missingId;
      }

      id = R.id.languageSelectorTopLayout;
      ConstraintLayout languageSelectorTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectorTopLayout == null) {
        break missingId;
      }

      id = R.id.main_ads_banner;
      View mainAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsBanner == null) {
        break missingId;
      }

      id = R.id.phraseItemBackPress;
      ImageView phraseItemBackPress = ViewBindings.findChildViewById(rootView, id);
      if (phraseItemBackPress == null) {
        break missingId;
      }

      id = R.id.phraseItemShowRec;
      RecyclerView phraseItemShowRec = ViewBindings.findChildViewById(rootView, id);
      if (phraseItemShowRec == null) {
        break missingId;
      }

      id = R.id.swapLangBtn;
      AppCompatImageView swapLangBtn = ViewBindings.findChildViewById(rootView, id);
      if (swapLangBtn == null) {
        break missingId;
      }

      id = R.id.titlePhraseItem;
      TextView titlePhraseItem = ViewBindings.findChildViewById(rootView, id);
      if (titlePhraseItem == null) {
        break missingId;
      }

      id = R.id.toSpinnerTextLangSelector;
      MaterialTextView toSpinnerTextLangSelector = ViewBindings.findChildViewById(rootView, id);
      if (toSpinnerTextLangSelector == null) {
        break missingId;
      }

      id = R.id.toolBarPhraseItem;
      ConstraintLayout toolBarPhraseItem = ViewBindings.findChildViewById(rootView, id);
      if (toolBarPhraseItem == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityPhraseCategoryShowBinding((ConstraintLayout) rootView,
          fromSpinnerTextLangSelector, languageSelectorTopLayout, mainAdsBanner,
          phraseItemBackPress, phraseItemShowRec, swapLangBtn, titlePhraseItem,
          toSpinnerTextLangSelector, toolBarPhraseItem);
    }
    // getResourceName yields the full resource name. For example, a missing titlePhraseItem gives
    // "Missing required view with ID: <package>:id/titlePhraseItem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
