package com.google.sdk_bmik;

import android.content.Context;

import java.util.Iterator;

/**
 * On failure, hands the same iterator and callbacks back to GamBannerAds.loadNextAd. On success,
 * notifies nextListener.
 */
public final class NativeAdsRetryListener implements AdLoadCallback {
    public final GamBannerAds adsController;
    public final Iterator iterator;
    public final Context context;
    public final String placementName;
    public final String placementId;
    public final AdLoadCallback nextListener;
    public final AdsListener adsCallback;

    public NativeAdsRetryListener(GamBannerAds gamBannerAds, Iterator it, Context context, String placementName,
                                  String placementId, AdLoadCallback adLoadCallback, AdsListener adsCallback) {
        this.adsController = gamBannerAds;
        this.iterator = it;
        this.context = context;
        this.placementName = placementName;
        this.placementId = placementId;
        this.nextListener = adLoadCallback;
        this.adsCallback = adsCallback;
    }

    @Override
    public final void onAdFailedToLoad(boolean flag) {
        this.adsController.loadNextAd(this.iterator, this.context, this.placementName,
                this.placementId, this.nextListener, this.adsCallback);
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        AdLoadCallback adLoadCallback = this.nextListener;
        if (adLoadCallback != null) {
            // Success is always forwarded as false, whatever flag arrived; nextListener may be
            // null.
            adLoadCallback.onAdLoaded(false);
        }
    }
}
