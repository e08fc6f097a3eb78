// Stand-in for Google Mobile Ads (not served here): what the interstitial, app-open and rewarded
// stand-ins share. A load answers once on the main looper; a show runs the callback sequence.
package com.google.android.gms.ads;

import android.app.Activity;
import com.google.android.gms.ads.rewarded.RewardItem;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class FullScreenAd {
  private final String adUnitId;
  private final ResponseInfo responseInfo = new ResponseInfo(getClass().getName());
  private FullScreenContentCallback callback;
  private OnPaidEventListener paidListener;
  private boolean shown;

  protected FullScreenAd(String adUnitId) { this.adUnitId = adUnitId; }

  protected static <A extends FullScreenAd> void request(String adUnitId, Supplier<A> ad, Consumer<A> loaded, Consumer<LoadAdError> failed) {
    MobileAds.post(() -> {
      LoadAdError error = MobileAds.loadError(adUnitId);
      if (error != null) failed.accept(error); else loaded.accept(ad.get());
    });
  }

  public String getAdUnitId() { return adUnitId; }
  public ResponseInfo getResponseInfo() { return responseInfo; }
  public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
  public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
  public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }
  public OnPaidEventListener getOnPaidEventListener() { return paidListener; }

  /** Showed, impression, paid event, reward (rewarded ads), then dismissed on a later turn; a second show fails with AD_REUSED (1). */
  protected void present(Activity activity, OnUserEarnedRewardListener reward) {
    boolean reused = shown;
    shown = true;
    MobileAds.post(() -> {
      FullScreenContentCallback cb = callback;
      if (reused) { if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", AdError.UNDEFINED_DOMAIN)); return; }
      if (cb != null) { cb.onAdShowedFullScreenContent(); cb.onAdImpression(); }
      if (paidListener != null) paidListener.onPaidEvent(MobileAds.adValue(adUnitId));
      if (reward != null) reward.onUserEarnedReward(new RewardItem() {});
      MobileAds.post(() -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
    });
  }
}
