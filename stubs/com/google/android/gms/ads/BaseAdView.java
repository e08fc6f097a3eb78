// Stand-in for Google Mobile Ads (not served here): the banner view. A load answers once on the main
// looper; the impression and paid event follow once a loaded banner is attached to a window.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;
  private OnPaidEventListener paidListener;
  private ResponseInfo responseInfo;
  private boolean destroyed, impressed;
  private int loads;

  protected BaseAdView(Context context) { super(context); }

  public void setAdSize(AdSize adSize) { this.adSize = adSize; }
  public AdSize getAdSize() { return adSize; }
  public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
  public String getAdUnitId() { return adUnitId; }
  public void setAdListener(AdListener listener) { adListener = listener; }
  public AdListener getAdListener() { return adListener; }
  public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }
  public OnPaidEventListener getOnPaidEventListener() { return paidListener; }
  public ResponseInfo getResponseInfo() { return responseInfo; }

  /**
   * The request is ignored and no network is reached here; fill depends only on the ad size and
   * MobileAds.loadError.
   */
  public void loadAd(AdRequest request) {
    int load = ++loads;
    String id = adUnitId;
    MobileAds.post(() -> {
      if (destroyed || load != loads) return;
      LoadAdError error = adSize == null ? MobileAds.error(1, "Invalid request: the ad size is not set.") : MobileAds.loadError(id);
      if (error != null) { if (adListener != null) adListener.onAdFailedToLoad(error); return; }
      responseInfo = new ResponseInfo(getClass().getName());
      impressed = false;
      if (adListener != null) adListener.onAdLoaded();
      impress();
    });
  }

  public void destroy() { destroyed = true; removeAllViews(); }

  @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); impress(); }

  private void impress() {
    if (destroyed || impressed || responseInfo == null || !isAttachedToWindow()) return;
    impressed = true;
    MobileAds.post(() -> {
      if (destroyed) return;
      if (adListener != null) adListener.onAdImpression();
      if (paidListener != null) paidListener.onPaidEvent(MobileAds.adValue(adUnitId));
    });
  }
}
