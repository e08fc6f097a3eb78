// Stand-in for AppLovin MAX (not served here).
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
  /**
   * Six formats only; MAX also defines MREC, a 300x250 banner.
   */
  public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50), LEADER = new MaxAdFormat("LEADER", 728, 90),
      INTERSTITIAL = new MaxAdFormat("INTER", 0, 0), APP_OPEN = new MaxAdFormat("APPOPEN", 0, 0),
      REWARDED = new MaxAdFormat("REWARDED", 0, 0), NATIVE = new MaxAdFormat("NATIVE", 0, 0);
  private final String label;
  private final AppLovinSdkUtils.Size size;

  private MaxAdFormat(String label, int width, int height) { this.label = label; size = new AppLovinSdkUtils.Size(width, height); }

  public String getLabel() { return label; }
  public AppLovinSdkUtils.Size getSize() { return size; }
}
