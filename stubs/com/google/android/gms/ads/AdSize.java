// Stand-in for Google Mobile Ads (not served here).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
  public static final AdSize BANNER = new AdSize(320, 50);
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
  private final int width, height;

  public AdSize(int width, int height) { this.width = width; this.height = height; }

  public int getWidth() { return width; }
  public int getHeight() { return height; }

  /** Stand-in formula: the 320x50 shape scaled to the width, kept within 50..90 dp and at most 15% of the screen height. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
    int screenDp = context.getResources().getConfiguration().screenHeightDp;
    int h = Math.max(50, Math.min(90, Math.round(widthDp * 50f / 320f)));
    return new AdSize(widthDp, screenDp > 0 ? Math.max(50, Math.min(h, screenDp * 15 / 100)) : h);
  }
}
