/*
 * Binds the views of the exit_dialog_screen_layout resource: a ConstraintLayout root holding title
 * and content texts, yes and no buttons, a plain divider view, a nested ConstraintLayout and the
 * mainAdsNative view. inflate inflates the layout and passes its root to bind. bind resolves the
 * seven children by id in a fixed order and either returns a binding holding all of them or throws
 * a NullPointerException naming the first absent id.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltato.android.sdk.widgets.IkmWidgetAdView;
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("UnusedDollarVariable")
public final class ExitDialogScreenLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot(). bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adBottomDefineLayout;

  @NonNull
  public final View centerLineDiffer;

  @NonNull
  public final TextView contentExitText;

  /**
   * Found through R.id.main_ads_native, the one id here whose resource name differs from the field
   * name, so a missing view is reported as main_ads_native.
   */
  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final MaterialButton noButton;

  @NonNull
  public final TextView titleExitText;

  @NonNull
  public final MaterialButton yesButton;

  private ExitDialogScreenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adBottomDefineLayout, @NonNull View centerLineDiffer,
      @NonNull TextView contentExitText, @NonNull IkmWidgetAdView mainAdsNative,
      @NonNull MaterialButton noButton, @NonNull TextView titleExitText,
      @NonNull MaterialButton yesButton) {
    this.rootView = rootView;
    this.adBottomDefineLayout = adBottomDefineLayout;
    this.centerLineDiffer = centerLineDiffer;
    this.contentExitText = contentExitText;
    this.mainAdsNative = mainAdsNative;
    this.noButton = noButton;
    this.titleExitText = titleExitText;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned value the layout root, while the parent, if
    // given, only supplies layout params. attachToParent true then requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.exit_dialog_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogScreenLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    // Each null lookup leaves the block with id still set to that view's id. A layout lacking only
    // yesButton passes the six earlier checks and reports yesButton.
    missingId: {
      id = R.id.adBottomDefineLayout;
      ConstraintLayout adBottomDefineLayout = ViewBindings.findChildViewById(rootView, id);
      if (adBottomDefineLayout == null) {
        break missingId;
      }

      id = R.id.centerLineDiffer;
      View centerLineDiffer = ViewBindings.findChildViewById(rootView, id);
      if (centerLineDiffer == null) {
        break missingId;
      }

      id = R.id.contentExitText;
      TextView contentExitText = ViewBindings.findChildViewById(rootView, id);
      if (contentExitText == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.noButton;
      MaterialButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.titleExitText;
      TextView titleExitText = ViewBindings.findChildViewById(rootView, id);
      if (titleExitText == null) {
        break missingId;
      }

      id = R.id.yesButton;
      MaterialButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so none of the fields is ever null.
      return new ExitDialogScreenLayoutBinding((ConstraintLayout) rootView, adBottomDefineLayout,
          centerLineDiffer, contentExitText, mainAdsNative, noButton, titleExitText, yesButton);
    }
    // Turns the failing id into its resource name, such as package:id/noButton, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
