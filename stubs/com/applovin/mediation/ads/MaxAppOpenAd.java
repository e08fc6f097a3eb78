// Stand-in for AppLovin MAX (not served here).
package com.applovin.mediation.ads;

import android.content.Context;
import com.applovin.impl.MaxStandIn;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

/**
 * Ignores the context, which AppLovin's class uses.
 */
public class MaxAppOpenAd extends MaxStandIn.FullScreen {
  public MaxAppOpenAd(String adUnitId, Context context) { super(adUnitId, MaxAdFormat.APP_OPEN); }

  public void setListener(MaxAdListener listener) { this.listener = listener; }
}
