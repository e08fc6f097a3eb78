// Stand-in for Google Mobile Ads (not served here).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenAd {
  private AppOpenAd(String adUnitId) { super(adUnitId); }

  /**
   * The request is ignored here; only the ad unit id decides whether the load fills.
   */
  public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
    request(adUnitId, () -> new AppOpenAd(adUnitId), callback::onAdLoaded, callback::onAdFailedToLoad);
  }

  public void show(Activity activity) { present(activity, null); }

  public abstract static class AppOpenAdLoadCallback {
    public void onAdLoaded(AppOpenAd ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}
  }
}
