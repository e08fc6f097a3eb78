// Stand-in for AppLovin MAX (not served here): the ads and errors the MAX stand-ins hand back, and the
// load and show steps of the full-screen ads. A load answers once on the main looper, with an ad built
// from the ad unit id and format, or with MAX's error code (blank ad unit id -5603, test no-fill 204).
package com.applovin.impl;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdk;
import java.util.HashMap;
import java.util.Map;

public final class MaxStandIn {
  private MaxStandIn() {}

  public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

  public static MaxError loadError(String adUnitId) {
    if (adUnitId == null || adUnitId.trim().isEmpty()) return new Error(-5603, "Invalid ad unit id");
    return AppLovinSdk.noFillAdUnitIds.contains(adUnitId) ? new Error(204, "No Fill") : null;
  }

  public static final class Ad implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue;
    private final MaxNativeAd nativeAd;

    public Ad(String adUnitId, MaxAdFormat format, MaxNativeAd nativeAd) {
      Double r = adUnitId == null ? null : AppLovinSdk.revenue.get(adUnitId);
      this.adUnitId = adUnitId; this.format = format; this.revenue = r == null ? 0d : r; this.nativeAd = nativeAd;
    }

    public MaxAdFormat getFormat() { return format; }
    public String getAdUnitId() { return adUnitId; }
    public String getNetworkName() { return "AppLovin stand-in"; }
    public double getRevenue() { return revenue; }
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
    private final Map<String, Object> localExtras = new HashMap<>();
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private Ad ad;

    protected FullScreen(String adUnitId, MaxAdFormat format) { this.adUnitId = adUnitId; this.format = format; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }
    public void setLocalExtraParameter(String key, Object value) { localExtras.put(key, value); }
    public boolean isReady() { return ad != null; }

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
