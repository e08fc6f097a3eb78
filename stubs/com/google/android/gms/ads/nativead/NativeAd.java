// Stand-in for Google Mobile Ads (not served here): an ad made from its request. Its headline names the
// ad unit and the ad's serial number; it carries no other text, no icon and no media; the impression
// (AdListener.onAdImpression and the paid event) is counted once, when a NativeAdView shows it.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;

public class NativeAd {
  private final String adUnitId, headline;
  private final AdListener adListener;
  private final ResponseInfo responseInfo = new ResponseInfo(NativeAd.class.getName());
  private final VideoController videoController = new VideoController();
  private OnPaidEventListener paidListener;
  private boolean impressed, destroyed;

  public NativeAd(String adUnitId, int serial, AdListener adListener, NativeAdOptions options) {
    this.adUnitId = adUnitId;
    this.headline = adUnitId + " #" + serial;
    this.adListener = adListener;
    if (options != null && options.getVideoOptions() != null) videoController.mute(options.getVideoOptions().getStartMuted());
  }

  public String getHeadline() { return headline; }
  public String getBody() { return null; }
  public String getCallToAction() { return null; }
  public Image getIcon() { return null; }
  public String getPrice() { return null; }
  public String getStore() { return null; }
  public Double getStarRating() { return null; }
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
