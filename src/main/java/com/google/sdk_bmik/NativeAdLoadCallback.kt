/*
 * Keeps each newly loaded native ad, with its load time, in the cache's pendingExitAd slot and
 * destroys any ad it replaces. It then reports the load as not cached.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.nativead.NativeAd

internal class NativeAdLoadCallback(
    private val nativeAdCache: BaseNativeAds,
    private val loadCallback: AdLoadListener?,
) : (NativeAd) -> Unit {

    override fun invoke(ad: NativeAd) {
        val pendingAd = nativeAdCache.pendingExitAd
        if (pendingAd != null) {
            pendingAd.first?.destroy()
        }

        AdsLogger.logDebugIfEnabled("Native Ads mod forNativeAd")
        nativeAdCache.pendingExitAd = Pair(ad, System.currentTimeMillis())
        loadCallback?.onAdLoaded(isCached = false)
    }
}
