// Stand-in for AppLovin MAX (not served here): offline, answers on the main looper.
package com.applovin.sdk;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppLovinSdk {
  /** The stand-in's declared SDK version, 13.0.0. */
  public static final int VERSION_CODE = 13000000;
  /** Test hooks: ad unit ids that answer no fill, and the revenue (USD) each ad unit pays (default 0). */
  public static final Set<String> noFillAdUnitIds = ConcurrentHashMap.newKeySet();
  public static final Map<String, Double> revenue = new ConcurrentHashMap<>();
}
