// Stand-in for Google Mobile Ads (not served here): no stand-in reads a size's dimensions.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
  public static final AdSize BANNER = new AdSize(320, 50);
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

  public AdSize(int width, int height) {}

  /** The 320x50 shape scaled to the width. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
    return new AdSize(widthDp, Math.round(widthDp * 50f / 320f));
  }
}
