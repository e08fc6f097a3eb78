// Stand-in for Amazon APS (not served here): records the app key and the mediation network.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
  private static AdRegistration instance;
  private static DTBAdNetworkInfo networkInfo;
  private final String appKey;

  private AdRegistration(String appKey) { this.appKey = appKey; }

  public static synchronized AdRegistration getInstance(String appKey, Context context) {
    if (instance == null || !instance.appKey.equals(appKey)) instance = new AdRegistration(appKey);
    return instance;
  }

  public static void setAdNetworkInfo(DTBAdNetworkInfo info) { networkInfo = info; }
  public static DTBAdNetworkInfo getAdNetworkInfo() { return networkInfo; }
  public String getAppKey() { return appKey; }
}
