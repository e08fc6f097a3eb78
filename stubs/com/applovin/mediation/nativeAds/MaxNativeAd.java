// Stand-in for AppLovin MAX (not served here): a native ad expires a fixed time after its load.
package com.applovin.mediation.nativeAds;

import android.os.SystemClock;

public class MaxNativeAd {
  /** The stand-in's ad lifetime: four hours. */
  public static final long TTL_MILLIS = 4 * 60 * 60 * 1000L;
  private final long loadedAt = SystemClock.elapsedRealtime();

  public boolean isExpired() { return SystemClock.elapsedRealtime() - loadedAt >= TTL_MILLIS; }
}
