/*
 * One step of a sequential banner fetch over an iterator of candidates. A failure asks
 * AdMobBannerManager to keep going with the remaining items, and a success is reported straight to
 * the outer callback.
 */
package com.google.sdk_bmik;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

import java.util.Iterator;

public final class AdSizeLoadCallback implements AdLoadListener {
    public final AdActionListener listener;
    public final AdLoadListener callback;
    public final AdMobBannerManager handler;
    public final Iterator iterator;
    public final Context context;
    public final AdSize adSize;

    public AdSizeLoadCallback(AdMobBannerManager handler, Iterator iterator, Context context, AdLoadListener callback,
                               AdActionListener listener, AdSize adSize) {
        this.handler = handler;
        this.iterator = iterator;
        this.context = context;
        this.callback = callback;
        this.listener = listener;
        this.adSize = adSize;
    }

    @Override
    public void onAdFailedToLoad(boolean flag) {
        // The same iterator object is passed on, so each failure resumes after the entries already
        // tried. What happens once it is exhausted is decided by fetchAdsCollapseSequentRecursive.
        handler.fetchAdsCollapseSequentRecursive(iterator, context, callback, listener, adSize);
    }

    @Override
    public void onAdLoaded(boolean flag) {
        // Success is reported with false whatever the incoming flag was, and a null callback drops
        // it silently.
        if (callback != null) {
            callback.onAdLoaded(false);
        }
    }
}
