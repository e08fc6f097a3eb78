// Stand-in for Amazon APS (not served here): one registration per process; offline, it changes nothing.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
  private static AdRegistration instance;

  private AdRegistration() {}

  public static synchronized AdRegistration getInstance(String appKey, Context context) {
    if (instance == null) instance = new AdRegistration();
    return instance;
  }

  public static void setAdNetworkInfo(DTBAdNetworkInfo info) {}
}
