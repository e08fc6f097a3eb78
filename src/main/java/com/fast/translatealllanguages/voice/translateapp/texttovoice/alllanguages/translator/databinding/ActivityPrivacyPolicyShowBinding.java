/*
 * Binds the privacy policy screen layout's four child views to final fields. inflate builds the
 * tree and passes its root to bind, which looks up each id and then either constructs the instance
 * or throws.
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

public final class ActivityPrivacyPolicyShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressPrivacyPolicy;

  @NonNull
  public final ConstraintLayout privacyPolicyToolBar;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView titlePrivacyPolicySHow;

  private ActivityPrivacyPolicyShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressPrivacyPolicy, @NonNull ConstraintLayout privacyPolicyToolBar,
      @NonNull TextView textView5, @NonNull TextView titlePrivacyPolicySHow) {
    this.rootView = rootView;
    this.backPressPrivacyPolicy = backPressPrivacyPolicy;
    this.privacyPolicyToolBar = privacyPolicyToolBar;
    this.textView5 = textView5;
    this.titlePrivacyPolicySHow = titlePrivacyPolicySHow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching even when a parent is given. Attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_policy_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: backPressPrivacyPolicy, privacyPolicyToolBar, textView5,
    // titlePrivacyPolicySHow. If two are absent, only the first one is named in the exception.
    missingId: {
      id = R.id.backPressPrivacyPolicy;
      ImageView backPressPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (backPressPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacyPolicyToolBar;
      ConstraintLayout privacyPolicyToolBar = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyToolBar == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.titlePrivacyPolicySHow;
      TextView titlePrivacyPolicySHow = ViewBindings.findChildViewById(rootView, id);
      if (titlePrivacyPolicySHow == null) {
        break missingId;
      }

      // Reached only when all four views were found, and it succeeds only if the root itself is a
      // ConstraintLayout.
      return new ActivityPrivacyPolicyShowBinding((ConstraintLayout) rootView,
          backPressPrivacyPolicy, privacyPolicyToolBar, textView5, titlePrivacyPolicySHow);
    }
    // Here id still holds the id whose lookup returned null. For example, R.id.textView5 leads to
    // a message ending in :id/textView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
