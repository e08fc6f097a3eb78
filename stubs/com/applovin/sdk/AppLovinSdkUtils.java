// Stand-in for AppLovin MAX (not served here).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
  public static int dpToPx(Context context, int dp) { return Math.round(dp * context.getResources().getDisplayMetrics().density); }

  public static boolean isTablet(Context context) { return context.getResources().getConfiguration().smallestScreenWidthDp >= 600; }

  public static class Size {
    private final int width, height;
    public Size(int width, int height) { this.width = width; this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
  }
}
