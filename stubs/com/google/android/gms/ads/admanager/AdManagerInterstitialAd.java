// Stand-in for Google Mobile Ads (not served here).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAd extends InterstitialAd {
  AdManagerInterstitialAd(String adUnitId) { super(adUnitId); }

  /**
   * The request is ignored here; fill depends only on the ad unit id.
   */
  public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
    request(adUnitId, () -> new AdManagerInterstitialAd(adUnitId), callback::onAdLoaded, callback::onAdFailedToLoad);
  }
}
