/*
 * Binds R.layout.activity_on_board_screen. inflate builds the tree and passes its root to bind,
 * which finds seven descendant views by id and builds the object only if all of them exist;
 * otherwise it throws, naming the first missing id. An instance holds only these view references
 * and the root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.meltato.android.sdk.widgets.IkmWidgetAdView;
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Only bind can construct this class, so each public field is non-null. dotsIndicatorOnBoarding
 * and mainAdsNative come from R.id.dots_indicator_on_boarding and R.id.main_ads_native, whose
 * spelling differs from the field names.
 */
public final class ActivityOnBoardScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adBottomDefineLayout;

  @NonNull
  public final ImageView backPressBoardingScreen;

  @NonNull
  public final DotsIndicator dotsIndicatorOnBoarding;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final TextView nextScreenBtn;

  @NonNull
  public final TextView skipScreenBtn;

  @NonNull
  public final ViewPager2 viewPagerTwoLoadScreen;

  private ActivityOnBoardScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adBottomDefineLayout, @NonNull ImageView backPressBoardingScreen,
      @NonNull DotsIndicator dotsIndicatorOnBoarding, @NonNull IkmWidgetAdView mainAdsNative,
      @NonNull TextView nextScreenBtn, @NonNull TextView skipScreenBtn,
      @NonNull ViewPager2 viewPagerTwoLoadScreen) {
    this.rootView = rootView;
    this.adBottomDefineLayout = adBottomDefineLayout;
    this.backPressBoardingScreen = backPressBoardingScreen;
    this.dotsIndicatorOnBoarding = dotsIndicatorOnBoarding;
    this.mainAdsNative = mainAdsNative;
    this.nextScreenBtn = nextScreenBtn;
    this.skipScreenBtn = skipScreenBtn;
    this.viewPagerTwoLoadScreen = viewPagerTwoLoadScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here, and the add happens on the next
    // lines so bind gets the layout's own root. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_on_board_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in order from adBottomDefineLayout to viewPagerTwoLoadScreen. If, say,
   * nextScreenBtn and skipScreenBtn are both absent, id still holds R.id.nextScreenBtn when the
   * block is left, so only that one is reported.
   */
  @NonNull
  public static ActivityOnBoardScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.adBottomDefineLayout;
      ConstraintLayout adBottomDefineLayout = ViewBindings.findChildViewById(rootView, id);
      if (adBottomDefineLayout == null) {
        break missingId;
      }

      id = R.id.backPressBoardingScreen;
      ImageView backPressBoardingScreen = ViewBindings.findChildViewById(rootView, id);
      if (backPressBoardingScreen == null) {
        break missingId;
      }

      id = R.id.dots_indicator_on_boarding;
      DotsIndicator dotsIndicatorOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorOnBoarding == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.nextScreenBtn;
      TextView nextScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextScreenBtn == null) {
        break missingId;
      }

      id = R.id.skipScreenBtn;
      TextView skipScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipScreenBtn == null) {
        break missingId;
      }

      id = R.id.viewPagerTwoLoadScreen;
      ViewPager2 viewPagerTwoLoadScreen = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTwoLoadScreen == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException after all seven lookups have passed.
      return new ActivityOnBoardScreenBinding((ConstraintLayout) rootView, adBottomDefineLayout,
          backPressBoardingScreen, dotsIndicatorOnBoarding, mainAdsNative, nextScreenBtn,
          skipScreenBtn, viewPagerTwoLoadScreen);
    }
    // Turns the id into a readable "package:id/name" string for the exception message, for example
    // one ending in ":id/viewPagerTwoLoadScreen".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
