package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsFloorDetail

/**
 * Each failure uses up one floor and loads the next one with a new callback that shares the
 * iterator; when the floors run out, the failure reaches callback. A load reaches callback at once,
 * always with false.
 */
class SequentialNextLoadCallback(
    private val nativeAds: BaseNativeAds,
    private val iterator: Iterator<AdsFloorDetail>,
    private val context: Context,
    private val adsName: String,
    private val priority: String,
    private val callback: AdLoadCallback,
    private val listener: AdsListener
) : AdLoadCallback {
    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        if (iterator.hasNext()) {
            nativeAds.loadAdsNext(
                context,
                iterator.next(),
                SequentialNextLoadCallback(nativeAds, iterator, context, adsName, priority, callback, listener),
                listener
            )
        } else {
            callback.onAdFailedToLoad(false)
        }
    }

    override fun onAdLoaded(isCached: Boolean) {
        callback.onAdLoaded(false)
    }
}
