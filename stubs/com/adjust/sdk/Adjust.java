// Stand-in for the Adjust SDK (not served here): offline, records its config, whether the app is in the
// foreground and the ad revenues it is given; events go nowhere.
package com.adjust.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Adjust {
  public static volatile AdjustConfig config;
  public static volatile boolean resumed;
  public static final List<AdjustAdRevenue> adRevenues = new CopyOnWriteArrayList<>();

  public static void onCreate(AdjustConfig adjustConfig) { config = adjustConfig; }
  public static void onResume() { resumed = true; }
  public static void onPause() { resumed = false; }
  public static void trackEvent(AdjustEvent event) {}
  public static void trackAdRevenue(AdjustAdRevenue adRevenue) { adRevenues.add(adRevenue); }
}
