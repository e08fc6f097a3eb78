// Stand-in for AppLovin MAX (not served here): holds the binder's main view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
  public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
    super(context);
    if (binder.mainView != null && binder.mainView.getParent() == null) addView(binder.mainView);
  }
}
