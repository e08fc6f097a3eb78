// Stand-in for AppLovin MAX (not served here).
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdViewBinder {
  final View mainView;

  private MaxNativeAdViewBinder(View mainView) { this.mainView = mainView; }

  public static class Builder {
    private final View mainView;
    public Builder(View mainView) { this.mainView = mainView; }
    /**
     * The id is ignored here, while the real binder keeps each id to fill that asset view.
     */
    public Builder setTitleTextViewId(int id) { return this; }
    public Builder setBodyTextViewId(int id) { return this; }
    public Builder setIconImageViewId(int id) { return this; }
    public Builder setMediaContentViewGroupId(int id) { return this; }
    public Builder setAdvertiserTextViewId(int id) { return this; }
    public Builder setCallToActionButtonId(int id) { return this; }
    public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(mainView); }
  }
}
