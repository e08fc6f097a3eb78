// Stand-in for AppLovin MAX (not served here): the ads and errors the MAX stand-ins hand back, and the
// load and show steps of the full-screen ads. A load answers once on the main looper, with an ad built
// from the ad unit id and format (paying no revenue), or with MAX's error code -5603 for a blank id.
package com.applovin.impl;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAd;

public final class MaxStandIn {
  private MaxStandIn() {}

  public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

  public static MaxError loadError(String adUnitId) {
    return adUnitId == null || adUnitId.trim().isEmpty() ? new Error(-5603, "Invalid ad unit id") : null;
  }

  public static final class Ad implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final MaxNativeAd nativeAd;

    public Ad(String adUnitId, MaxAdFormat format, MaxNativeAd nativeAd) {
      this.adUnitId = adUnitId; this.format = format; this.nativeAd = nativeAd;
    }

    public MaxAdFormat getFormat() { return format; }
    public String getAdUnitId() { return adUnitId; }
    public String getNetworkName() { return "AppLovin stand-in"; }
    public double getRevenue() { return 0d; }
    public String getPlacement() { return null; }
    public MaxNativeAd getNativeAd() { return nativeAd; }
  }

  public static final class Error implements MaxError {
    private final int code;
    private final String message;

    public Error(int code, String message) { this.code = code; this.message = message; }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    @Override public String toString() { return "MaxError{code=" + code + ", message=\"" + message + "\"}"; }
  }

  /** Full-screen ad: ready from load until shown; a show runs displayed, revenue, the reward steps, then hidden on a later turn. */
  public abstract static class FullScreen {
    private final String adUnitId;
    private final MaxAdFormat format;
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private Ad ad;

    protected FullScreen(String adUnitId, MaxAdFormat format) { this.adUnitId = adUnitId; this.format = format; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }
    public void setLocalExtraParameter(String key, Object value) {}
    public boolean isReady() { return ad != null; }
    public void destroy() { listener = null; ad = null; }

    public void loadAd() {
      post(() -> {
        MaxError error = loadError(adUnitId);
        if (error == null) ad = new Ad(adUnitId, format, null);
        if (listener == null) return;
        if (error != null) listener.onAdLoadFailed(adUnitId, error); else listener.onAdLoaded(ad);
      });
    }

    public void showAd() {
      Ad shown = ad;
      ad = null;
      post(() -> {
        if (listener == null) return;
        if (shown == null) { listener.onAdDisplayFailed(new Ad(adUnitId, format, null), new Error(-24, "Attempting to show ad when it is not ready")); return; }
        listener.onAdDisplayed(shown);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
        rewardSteps(shown);
        post(() -> listener.onAdHidden(shown));
      });
    }

    protected void rewardSteps(MaxAd ad) {}
  }
}
