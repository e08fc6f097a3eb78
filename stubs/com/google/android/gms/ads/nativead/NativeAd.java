// Stand-in for Google Mobile Ads (not served here): an ad made from its request. Its assets name the ad
// unit and the ad's serial number: the headline, body, call to action, price, store and star rating are
// worked out from them, the icon is a solid colour taken from the ad unit id, and an even-numbered ad
// carries video when its request set video options. The impression (AdListener.onAdImpression and the
// paid event) is counted once, when a NativeAdView shows it.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;
import java.util.Locale;

public class NativeAd {
  private final String adUnitId, headline, body, callToAction, price, store;
  private final Double starRating;
  private final Image icon;
  private final AdListener adListener;
  private final ResponseInfo responseInfo = new ResponseInfo(NativeAd.class.getName());
  private final VideoController videoController;
  private OnPaidEventListener paidListener;
  private boolean impressed, destroyed;

  public NativeAd(String adUnitId, int serial, AdListener adListener, NativeAdOptions options) {
    this.adUnitId = adUnitId;
    this.headline = adUnitId + " #" + serial;
    this.body = "Ad " + serial + " served for " + adUnitId;
    this.callToAction = "Open #" + serial;
    this.price = String.format(Locale.US, "%.2f", serial * 0.99);
    this.store = "Store of " + adUnitId;
    this.starRating = 1.0 + serial % 5;
    Drawable iconDrawable = new ColorDrawable(0xFF000000 | adUnitId.hashCode());
    this.icon = new Image() { public Drawable getDrawable() { return iconDrawable; } };
    this.adListener = adListener;
    videoController = new VideoController(serial % 2 == 0 && options != null && options.getVideoOptions() != null);
  }

  public String getHeadline() { return headline; }
  public String getBody() { return body; }
  public String getCallToAction() { return callToAction; }
  public Image getIcon() { return icon; }
  public String getPrice() { return price; }
  public String getStore() { return store; }
  public Double getStarRating() { return starRating; }
  public ResponseInfo getResponseInfo() { return responseInfo; }
  public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }
  public void destroy() { destroyed = true; }

  public MediaContent getMediaContent() {
    return new MediaContent() {
      public VideoController getVideoController() { return videoController; }
      public float getAspectRatio() { return 0f; }
    };
  }

  void impression() {
    if (impressed || destroyed) return;
    impressed = true;
    MobileAds.post(() -> {
      if (adListener != null) adListener.onAdImpression();
      if (paidListener != null) paidListener.onPaidEvent(MobileAds.adValue(adUnitId));
    });
  }

  public abstract static class Image {
    public abstract Drawable getDrawable();
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd ad);
  }
}
