// Stand-in for AppLovin MAX (not served here).
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.impl.MaxStandIn;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

/**
 * Ignores the activity, which AppLovin's class uses.
 */
public class MaxInterstitialAd extends MaxStandIn.FullScreen {
  public MaxInterstitialAd(String adUnitId, Activity activity) { super(adUnitId, MaxAdFormat.INTERSTITIAL); }

  public void setListener(MaxAdListener listener) { this.listener = listener; }
}
