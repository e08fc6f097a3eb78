// Stand-in for FairBid (not served here): offline, starting it changes nothing.
package com.fyber;

import android.app.Activity;

public class FairBid {
  public static void start(String appId, Activity activity) {}
}
