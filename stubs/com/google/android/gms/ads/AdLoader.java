// Stand-in for Google Mobile Ads (not served here): native loads answer once on the main looper,
// one distinct ad per requested ad, then AdListener.onAdLoaded; or onAdFailedToLoad only.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
  private static int served;
  private final String adUnitId;
  private final NativeAd.OnNativeAdLoadedListener nativeListener;
  private final AdListener adListener;
  private final NativeAdOptions options;

  private AdLoader(Builder b) { adUnitId = b.adUnitId; nativeListener = b.nativeListener; adListener = b.adListener; options = b.options; }

  public void loadAd(AdRequest request) { loadAds(request, 1); }

  /**
   * The request is ignored and no network is reached here; only the ad unit id decides fill.
   */
  public void loadAds(AdRequest request, int count) {
    MobileAds.post(() -> {
      LoadAdError error = MobileAds.loadError(adUnitId);
      if (error != null) { if (adListener != null) adListener.onAdFailedToLoad(error); return; }
      for (int i = 0; i < count; i++) {
        NativeAd ad = new NativeAd(adUnitId, ++served, adListener, options);
        if (nativeListener != null) nativeListener.onNativeAdLoaded(ad);
      }
      if (adListener != null) adListener.onAdLoaded();
    });
  }

  public static class Builder {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener nativeListener;
    private AdListener adListener;
    private NativeAdOptions options;

    public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }
    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { nativeListener = listener; return this; }
    public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
    public Builder withNativeAdOptions(NativeAdOptions options) { this.options = options; return this; }
    public AdLoader build() { return new AdLoader(this); }
  }
}
