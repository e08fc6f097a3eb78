/*
 * Forms one step of a chain that works through candidates from a shared Iterator. Each failure
 * hands the same iterator and callbacks back to loadNextAd, which may create a new listener of
 * this kind for the next attempt. A success ends the chain.
 */
package com.google.sdk_bmik;

import android.content.Context;

import java.util.Iterator;

/**
 * On failure, hands the same iterator and callbacks back to AdManagerBannerHandler.loadNextAd. On success,
 * notifies nextListener.
 */
public final class NativeAdsRetryListener implements AdLoadListener {
    public final AdManagerBannerHandler adsController;
    /**
     * The iterator is held by reference, not copied, so elements already taken from it stay taken
     * when loadNextAd receives it again.
     */
    public final Iterator iterator;
    public final Context context;
    public final String placementName;
    public final String placementId;
    public final AdLoadListener nextListener;
    public final AdActionListener adsCallback;

    public NativeAdsRetryListener(AdManagerBannerHandler gamBannerAds, Iterator it, Context context, String placementName,
                                  String placementId, AdLoadListener adLoadCallback, AdActionListener adsCallback) {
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
        // nextListener and adsCallback pass through unchanged and may be null here; only
        // onAdLoaded checks nextListener.
        this.adsController.loadNextAd(this.iterator, this.context, this.placementName,
                this.placementId, this.nextListener, this.adsCallback);
    }

    @Override
    public final void onAdLoaded(boolean flag) {
        AdLoadListener adLoadCallback = this.nextListener;
        if (adLoadCallback != null) {
            // The incoming flag is dropped: nextListener always gets false. If nextListener is
            // null, the success is silently absorbed.
            adLoadCallback.onAdLoaded(false);
        }
    }
}
