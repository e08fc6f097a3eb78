// Stand-in for AppLovin MAX (not served here): a load answers once on the main looper with
// onNativeAdLoaded(null, ad) or onNativeAdLoadFailed; rendering an unexpired ad pays its revenue once.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.impl.MaxStandIn;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import java.util.HashSet;
import java.util.Set;

public class MaxNativeAdLoader {
  private final String adUnitId;
  private final Set<MaxAd> paid = new HashSet<>();
  private MaxAdRevenueListener revenueListener;
  private MaxNativeAdListener listener;
  private boolean destroyed;

  /**
   * The context is ignored and no network is reached here; fill comes only from
   * MaxStandIn.loadError.
   */
  public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; }

  public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }
  public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }
  public void destroy() { destroyed = true; }

  public void loadAd() {
    MaxStandIn.post(() -> {
      if (destroyed || listener == null) return;
      MaxError error = MaxStandIn.loadError(adUnitId);
      if (error != null) listener.onNativeAdLoadFailed(adUnitId, error);
      else listener.onNativeAdLoaded(null, new MaxStandIn.Ad(adUnitId, MaxAdFormat.NATIVE, new MaxNativeAd()));
    });
  }

  /**
   * The view is left untouched here, while the real render fills it with the ad's assets.
   */
  public boolean render(MaxNativeAdView view, MaxAd ad) {
    if (destroyed || ad == null || ad.getNativeAd() == null || ad.getNativeAd().isExpired()) return false;
    if (paid.add(ad) && revenueListener != null) MaxStandIn.post(() -> revenueListener.onAdRevenuePaid(ad));
    return true;
  }
}
