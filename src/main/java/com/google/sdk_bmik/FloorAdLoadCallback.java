/*
 * Walks a list of floor entries one at a time. Each failed load pulls the next AdsFloorDetail from
 * the shared iterator and retries with a fresh callback of the same kind, so attempts follow
 * iterator order until one loads or the list runs out. The first load must be started by the
 * caller, since this class only reacts to results. Only the final outcome reaches callback.
 */
package com.google.sdk_bmik;

import android.content.Context;

import com.meltato.android.sdk.model.dto.AdsFloorDetail;

import java.util.Iterator;

/**
 * Callback yang dipanggil secara rekursif pada skenario floor-based ads.
 *
 * <p>Saat dipanggil:
 * - onAdFailedToLoad: coba muat floor berikutnya di iterator; bila habis,
 *   teruskan kegagalan ke {@link #callback}.
 * - onAdLoaded: teruskan ke {@link #callback} asli (load ads sukses).
 */
public final class FloorAdLoadCallback implements AdLoadListener {

    public final BaseNativeAds adHelper;
    public final Iterator iterator;
    public final Context context;
    public final String adsName;
    public final String placement;
    public final AdLoadListener callback;
    public final AdActionListener listener;

    public FloorAdLoadCallback(
            BaseNativeAds adHelper,
            Iterator iterator,
            Context context,
            String adsName,
            String placement,
            AdLoadListener callback,
            AdActionListener listener) {
        this.adHelper = adHelper;
        this.iterator = iterator;
        this.context = context;
        this.adsName = adsName;
        this.placement = placement;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(boolean flag) {
        // With floors A, B and C, a failed A loads B, a failed B loads C, and a failed C finds
        // hasNext false and reports failure. The iterator must be non-null.
        if (iterator.hasNext()) {
            // The element is cast to AdsFloorDetail, so a list holding other types throws
            // ClassCastException here.
            adHelper.loadAdsNext(context,
                    (AdsFloorDetail) iterator.next(),
                    new FloorAdLoadCallback(
                            adHelper, iterator, context, adsName, placement, callback, listener),
                    listener);
        } else if (callback != null) {
            // The final failure is reported with false regardless of the flag, and a null callback
            // drops it.
            callback.onAdFailedToLoad(false);
        }
    }

    @Override
    public void onAdLoaded(boolean flag) {
        // A success at any depth goes straight to the original callback, because every link in the
        // chain carries it.
        if (callback != null) {
            callback.onAdLoaded(false);
        }
    }
}
