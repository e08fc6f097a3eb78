// Stand-in for AppLovin MAX (not served here): the banner view. A load answers once on the main
// looper; displayed and revenue follow once a loaded banner is attached to a window.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.RelativeLayout;
import com.applovin.impl.MaxStandIn;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdView extends RelativeLayout {
  private final String adUnitId;
  private final MaxAdFormat format;
  private MaxAdViewAdListener listener;
  private MaxAdRevenueListener revenueListener;
  private MaxStandIn.Ad ad;
  private boolean destroyed, displayed;

  public MaxAdView(String adUnitId, Context context) {
    super(context);
    this.adUnitId = adUnitId;
    format = AppLovinSdkUtils.isTablet(context) ? MaxAdFormat.LEADER : MaxAdFormat.BANNER;
  }

  public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
  public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }
  /**
   * Extra parameters are ignored and no banner refreshes here, so stopAutoRefresh has nothing to
   * stop; MAX refreshes a loaded banner on a timer by default.
   */
  public void setExtraParameter(String key, String value) {}
  public void setLocalExtraParameter(String key, Object value) {}
  public void stopAutoRefresh() {}
  public void destroy() { destroyed = true; removeAllViews(); }

  public void loadAd() {
    MaxStandIn.post(() -> {
      if (destroyed) return;
      MaxError error = MaxStandIn.loadError(adUnitId);
      if (error != null) { if (listener != null) listener.onAdLoadFailed(adUnitId, error); return; }
      ad = new MaxStandIn.Ad(adUnitId, format, null);
      displayed = false;
      if (listener != null) listener.onAdLoaded(ad);
      display();
    });
  }

  @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); display(); }

  private void display() {
    if (destroyed || displayed || ad == null || !isAttachedToWindow()) return;
    displayed = true;
    MaxStandIn.Ad shown = ad;
    MaxStandIn.post(() -> {
      if (destroyed) return;
      if (listener != null) listener.onAdDisplayed(shown);
      if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
    });
  }
}
