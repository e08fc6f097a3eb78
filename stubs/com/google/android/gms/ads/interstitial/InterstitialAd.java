// Stand-in for Google Mobile Ads (not served here).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
  protected InterstitialAd(String adUnitId) { super(adUnitId); }

  /**
   * The request is ignored here; only the ad unit id decides fill.
   */
  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    request(adUnitId, () -> new InterstitialAd(adUnitId), callback::onAdLoaded, callback::onAdFailedToLoad);
  }

  public void show(Activity activity) { present(activity, null); }
}
