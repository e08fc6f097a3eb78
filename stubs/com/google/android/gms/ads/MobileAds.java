// Stand-in for Google Mobile Ads (not served here): offline, answers on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MobileAds {
  /** Test hooks: ad unit ids that answer no fill, and the revenue (micros) each ad unit pays (default 0). */
  public static final Set<String> noFillAdUnitIds = ConcurrentHashMap.newKeySet();
  public static final Map<String, Long> revenueMicros = new ConcurrentHashMap<>();

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    post(() -> { if (listener != null) listener.onInitializationComplete(new InitializationStatus() {}); });
  }

  public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

  /** The error a load of this ad unit gets, or null when it fills. */
  static LoadAdError loadError(String adUnitId) {
    if (adUnitId == null || adUnitId.trim().isEmpty()) return error(1, "Invalid request: blank ad unit id.");
    return noFillAdUnitIds.contains(adUnitId) ? error(3, "No fill.") : null;
  }

  static LoadAdError error(int code, String message) { return new LoadAdError(code, message, AdError.UNDEFINED_DOMAIN); }

  public static AdValue adValue(String adUnitId) {
    Long micros = adUnitId == null ? null : revenueMicros.get(adUnitId);
    return new AdValue(micros == null ? 0L : micros, "USD");
  }
}
