// Stand-in for Google Mobile Ads (not served here): holds the asset views; the ad set on it counts
// its impression once the view is attached to a window.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
  private View headlineView, bodyView, callToActionView, iconView, priceView, storeView, starRatingView, advertiserView;
  private MediaView mediaView;
  private NativeAd nativeAd;

  public NativeAdView(Context context) { super(context); }
  public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

  public View getHeadlineView() { return headlineView; }
  public void setHeadlineView(View v) { headlineView = v; }
  public View getBodyView() { return bodyView; }
  public void setBodyView(View v) { bodyView = v; }
  public View getCallToActionView() { return callToActionView; }
  public void setCallToActionView(View v) { callToActionView = v; }
  public View getIconView() { return iconView; }
  public void setIconView(View v) { iconView = v; }
  public View getPriceView() { return priceView; }
  public void setPriceView(View v) { priceView = v; }
  public View getStoreView() { return storeView; }
  public void setStoreView(View v) { storeView = v; }
  public View getStarRatingView() { return starRatingView; }
  public void setStarRatingView(View v) { starRatingView = v; }
  public View getAdvertiserView() { return advertiserView; }
  public void setAdvertiserView(View v) { advertiserView = v; }
  public MediaView getMediaView() { return mediaView; }
  public void setMediaView(MediaView v) { mediaView = v; }
  /**
   * Does nothing here; the real view uses this view to confirm clicks.
   */
  public void setClickConfirmingView(View v) {}

  /**
   * Only keeps the ad and may count its impression; unlike the real view, it makes no asset view
   * clickable.
   */
  public void setNativeAd(NativeAd ad) {
    nativeAd = ad;
    if (ad != null && isAttachedToWindow()) ad.impression();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (nativeAd != null) nativeAd.impression();
  }
}
