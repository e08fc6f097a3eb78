/*
 * Wraps the activity_first_screen layout: a ConstraintLayout root plus eight views inside it,
 * among them a LottieAnimationView, a MaterialButton, a ProgressBar and an IkmWidgetAdView.
 * inflate builds the tree without attaching it, adds it to the parent only on request, and then
 * hands it to bind. bind resolves each id in a fixed order and either returns a holder with every
 * field set or throws, naming the first id it did not find.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meltato.android.sdk.widgets.IkmWidgetAdView;
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityFirstScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imageView;

  @NonNull
  public final MaterialButton letsStartedButton;

  /**
   * Uses the concrete IkmWidgetAdView type, so bind casts the view found under main_ads_banner to
   * that class.
   */
  @NonNull
  public final IkmWidgetAdView mainAdsBanner;

  @NonNull
  public final ProgressBar progressBarHor;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ConstraintLayout viewShowLayout;

  /**
   * Reached only through bind, once all eight views are found.
   */
  private ActivityFirstScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imageView, @NonNull MaterialButton letsStartedButton,
      @NonNull IkmWidgetAdView mainAdsBanner, @NonNull ProgressBar progressBarHor,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull ConstraintLayout viewShowLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.letsStartedButton = letsStartedButton;
    this.mainAdsBanner = mainAdsBanner;
    this.progressBarHor = progressBarHor;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.viewShowLayout = viewShowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects; the parent, if any, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_first_screen, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block to the throw below, leaving in id the value that
    // was missing.
    missingId: {
      id = R.id.imageView;
      LottieAnimationView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.letsStartedButton;
      MaterialButton letsStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (letsStartedButton == null) {
        break missingId;
      }

      id = R.id.main_ads_banner;
      IkmWidgetAdView mainAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsBanner == null) {
        break missingId;
      }

      // Order matters for error reporting: if progressBarHor and textView3 were both absent, only
      // progressBarHor would be named.
      id = R.id.progressBarHor;
      ProgressBar progressBarHor = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHor == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.viewShowLayout;
      ConstraintLayout viewShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewShowLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a different top-level element raises
      // ClassCastException even after every child is found.
      return new ActivityFirstScreenBinding((ConstraintLayout) rootView, imageView,
          letsStartedButton, mainAdsBanner, progressBarHor, textView2, textView3, textView4,
          viewShowLayout);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
