/*
 * Binds the activity_dictionary_result_show layout to 13 typed, non-null view fields plus its
 * ConstraintLayout root. inflate builds the view tree from the layout resource, optionally adds it
 * to a parent, then passes it to bind. bind resolves each child by ID in a fixed order, stops at
 * the first one missing and throws naming that ID; otherwise it hands all views to the private
 * constructor. After that the fields never change, so screen code can use them without null
 * checks.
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

import com.airbnb.lottie.LottieAnimationView;
import com.meltato.android.sdk.widgets.IkmWidgetAdView;
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class ActivityDictionaryResultShowBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind requires it to be a ConstraintLayout
   * and throws ClassCastException otherwise.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressResultDictionaryShow;

  @NonNull
  public final AppCompatImageView copyMultipleLiveChatButton;

  @NonNull
  public final ImageView crossHistoryButton;

  /**
   * Container for the two favourite icons; both icon fields below are required too, so the layout
   * must contain all three views even if only one icon is shown at a time.
   */
  @NonNull
  public final ConstraintLayout favouriteIconLayout;

  @NonNull
  public final AppCompatImageView favouriteIconList;

  @NonNull
  public final ConstraintLayout loadinglayoutShow;

  @NonNull
  public final IkmWidgetAdView nativeDictionaryResult;

  @NonNull
  public final LottieAnimationView progressDictionaryWordDetails;

  @NonNull
  public final RecyclerView recyclerDictionaryResultShow;

  @NonNull
  public final AppCompatImageView shareMultipleLiveChatButton;

  @NonNull
  public final TextView titleResultDictionaryShow;

  @NonNull
  public final ConstraintLayout toolBarResultDictionaryShow;

  /**
   * Required alongside favouriteIconList; bind fails if either ID is absent from the layout.
   */
  @NonNull
  public final AppCompatImageView unFavouriteIconList;

  /**
   * Only bind calls this, after every lookup succeeded. Several parameters share a type, so the
   * argument order in bind's call must match this list exactly, or views would silently land in
   * the wrong fields.
   */
  private ActivityDictionaryResultShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressResultDictionaryShow,
      @NonNull AppCompatImageView copyMultipleLiveChatButton, @NonNull ImageView crossHistoryButton,
      @NonNull ConstraintLayout favouriteIconLayout, @NonNull AppCompatImageView favouriteIconList,
      @NonNull ConstraintLayout loadinglayoutShow, @NonNull IkmWidgetAdView nativeDictionaryResult,
      @NonNull LottieAnimationView progressDictionaryWordDetails,
      @NonNull RecyclerView recyclerDictionaryResultShow,
      @NonNull AppCompatImageView shareMultipleLiveChatButton,
      @NonNull TextView titleResultDictionaryShow,
      @NonNull ConstraintLayout toolBarResultDictionaryShow,
      @NonNull AppCompatImageView unFavouriteIconList) {
    this.rootView = rootView;
    this.backPressResultDictionaryShow = backPressResultDictionaryShow;
    this.copyMultipleLiveChatButton = copyMultipleLiveChatButton;
    this.crossHistoryButton = crossHistoryButton;
    this.favouriteIconLayout = favouriteIconLayout;
    this.favouriteIconList = favouriteIconList;
    this.loadinglayoutShow = loadinglayoutShow;
    this.nativeDictionaryResult = nativeDictionaryResult;
    this.progressDictionaryWordDetails = progressDictionaryWordDetails;
    this.recyclerDictionaryResultShow = recyclerDictionaryResultShow;
    this.shareMultipleLiveChatButton = shareMultipleLiveChatButton;
    this.titleResultDictionaryShow = titleResultDictionaryShow;
    this.toolBarResultDictionaryShow = toolBarResultDictionaryShow;
    this.unFavouriteIconList = unFavouriteIconList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDictionaryResultShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attach, so the caller decides where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictionaryResultShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind always receives the layout's own root, not the
    // parent. The parent, when given, only shapes layout parameters.
    View root = inflater.inflate(R.layout.activity_dictionary_result_show, parent, false);
    if (attachToParent) {
      // Manual attach; calling with attachToParent true but a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictionaryResultShowBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on early exit it names the first view that could not be
    // found.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the error below. If, for example, both crossHistoryButton and unFavouriteIconList
    // are absent, the error names crossHistoryButton because it is checked first.
    missingId: {
      id = R.id.backPressResultDictionaryShow;
      ImageView backPressResultDictionaryShow = ViewBindings.findChildViewById(rootView, id);
      if (backPressResultDictionaryShow == null) {
        break missingId;
      }

      id = R.id.copyMultipleLiveChatButton;
      AppCompatImageView copyMultipleLiveChatButton = ViewBindings.findChildViewById(rootView, id);
      if (copyMultipleLiveChatButton == null) {
        break missingId;
      }

      id = R.id.crossHistoryButton;
      ImageView crossHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (crossHistoryButton == null) {
        break missingId;
      }

      id = R.id.favouriteIconLayout;
      ConstraintLayout favouriteIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIconLayout == null) {
        break missingId;
      }

      id = R.id.favouriteIconList;
      AppCompatImageView favouriteIconList = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIconList == null) {
        break missingId;
      }

      id = R.id.loadinglayoutShow;
      ConstraintLayout loadinglayoutShow = ViewBindings.findChildViewById(rootView, id);
      if (loadinglayoutShow == null) {
        break missingId;
      }

      id = R.id.nativeDictionaryResult;
      IkmWidgetAdView nativeDictionaryResult = ViewBindings.findChildViewById(rootView, id);
      if (nativeDictionaryResult == null) {
        break missingId;
      }

      id = R.id.progressDictionaryWordDetails;
      LottieAnimationView progressDictionaryWordDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressDictionaryWordDetails == null) {
        break missingId;
      }

      id = R.id.recyclerDictionaryResultShow;
      RecyclerView recyclerDictionaryResultShow = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (recyclerDictionaryResultShow == null) {
        break missingId;
      }

      id = R.id.shareMultipleLiveChatButton;
      AppCompatImageView shareMultipleLiveChatButton = ViewBindings.findChildViewById(rootView, id);
      if (shareMultipleLiveChatButton == null) {
        break missingId;
      }

      id = R.id.titleResultDictionaryShow;
      TextView titleResultDictionaryShow = ViewBindings.findChildViewById(rootView, id);
      if (titleResultDictionaryShow == null) {
        break missingId;
      }

      id = R.id.toolBarResultDictionaryShow;
      ConstraintLayout toolBarResultDictionaryShow = ViewBindings.findChildViewById(rootView, id);
      if (toolBarResultDictionaryShow == null) {
        break missingId;
      }

      id = R.id.unFavouriteIconList;
      AppCompatImageView unFavouriteIconList = ViewBindings.findChildViewById(rootView, id);
      if (unFavouriteIconList == null) {
        break missingId;
      }

      // Runs only when all 13 views were found; the cast makes the passed root the value returned
      // by getRoot.
      return new ActivityDictionaryResultShowBinding((ConstraintLayout) rootView,
          backPressResultDictionaryShow, copyMultipleLiveChatButton, crossHistoryButton,
          favouriteIconLayout, favouriteIconList, loadinglayoutShow, nativeDictionaryResult,
          progressDictionaryWordDetails, recyclerDictionaryResultShow, shareMultipleLiveChatButton,
          titleResultDictionaryShow, toolBarResultDictionaryShow, unFavouriteIconList);
    }
    // Converts the stored numeric ID to its resource name for the message, then signals the
    // missing view with a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
