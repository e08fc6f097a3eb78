// Stand-in for FairBid (not served here): records the app id it was started with.
package com.fyber;

import android.app.Activity;

public class FairBid {
  private static String appId;

  public static void start(String appId, Activity activity) { FairBid.appId = appId; }
  public static String getAppId() { return appId; }
}
