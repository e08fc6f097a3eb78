// Stand-in for AppLovin MAX (not served here): one instance per ad unit id.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.impl.MaxStandIn;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxStandIn.FullScreen {
  private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

  private MaxRewardedAd(String adUnitId) { super(adUnitId, MaxAdFormat.REWARDED); }

  public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
    MaxRewardedAd ad = instances.get(adUnitId);
    if (ad == null) instances.put(adUnitId, ad = new MaxRewardedAd(adUnitId));
    return ad;
  }

  public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

  @Override protected void rewardSteps(MaxAd ad) {
    MaxRewardedAdListener l = (MaxRewardedAdListener) listener;
    l.onRewardedVideoStarted(ad);
    l.onRewardedVideoCompleted(ad);
    // An empty reward here; MAX's MaxReward carries a label and an amount.
    l.onUserRewarded(ad, new MaxReward() {});
  }
}
