/*
 * Binds one row of the language selector list. bind looks up a check icon, a flag image, a name
 * text and a selection marker view by id, and takes languageParent from the root itself. The first
 * missing id, in that order, aborts with a NullPointerException naming its resource. Otherwise the
 * private constructor keeps all five views plus the root, and getRoot and languageParent are the
 * same object.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class LanguageSelectorAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkUserSelectorIcon1;

  @NonNull
  public final AppCompatImageView flagImageLanguage;

  @NonNull
  public final AppCompatTextView languageNameShowText1;

  @NonNull
  public final ConstraintLayout languageParent;

  @NonNull
  public final View viewSelectedLanguage;

  private LanguageSelectorAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkUserSelectorIcon1,
      @NonNull AppCompatImageView flagImageLanguage,
      @NonNull AppCompatTextView languageNameShowText1,
      @NonNull ConstraintLayout languageParent, @NonNull View viewSelectedLanguage) {
    this.rootView = rootView;
    this.checkUserSelectorIcon1 = checkUserSelectorIcon1;
    this.flagImageLanguage = flagImageLanguage;
    this.languageNameShowText1 = languageNameShowText1;
    this.languageParent = languageParent;
    this.viewSelectedLanguage = viewSelectedLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectorAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSelectorAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the row's own root; parent still supplies layout
    // params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.language_selector_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectorAdapterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.checkUserSelectorIcon1;
      AppCompatImageView checkUserSelectorIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (checkUserSelectorIcon1 == null) {
        break missingId;
      }

      id = R.id.flagImageLanguage;
      AppCompatImageView flagImageLanguage = ViewBindings.findChildViewById(rootView, id);
      if (flagImageLanguage == null) {
        break missingId;
      }

      id = R.id.languageNameShowText1;
      AppCompatTextView languageNameShowText1 = ViewBindings.findChildViewById(rootView, id);
      if (languageNameShowText1 == null) {
        break missingId;
      }

      // No id is set by this cast, so if viewSelectedLanguage is missing next, id already points
      // at it and the exception names viewSelectedLanguage, not the row.
      ConstraintLayout languageParent = (ConstraintLayout) rootView;

      id = R.id.viewSelectedLanguage;
      View viewSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedLanguage == null) {
        break missingId;
      }

      return new LanguageSelectorAdapterBinding((ConstraintLayout) rootView,
          checkUserSelectorIcon1, flagImageLanguage, languageNameShowText1, languageParent,
          viewSelectedLanguage);
    }
    // id here always holds the lookup that failed; a missing flagImageLanguage, for example,
    // yields a message ending in flagImageLanguage, because the earlier checkUserSelectorIcon1
    // lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
