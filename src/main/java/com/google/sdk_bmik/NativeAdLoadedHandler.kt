/*
 * On each native ad load, destroys the ad held in adHelper.pendingExitAd and stores the new ad
 * with the current time in that slot. It then calls onAdLoaded(false) on the listener.
 */
package com.google.sdk_bmik

import com.google.android.gms.ads.nativead.NativeAd

internal class NativeAdLoadedHandler(
    private val listener: AdFailForwardListener?,
    private val adHelper: AdHelper
) : (NativeAd) -> Unit {
    override fun invoke(unifiedNativeAd: NativeAd) {
        val currentUnifiedNativeAd = adHelper.pendingExitAd
        if (currentUnifiedNativeAd != null) {
            // Destroying the previous ad before replacing it keeps at most one ad alive in that
            // slot.
            currentUnifiedNativeAd.first?.destroy()
        }
        SdkLog.logDebugIfEnabled("Native Ads mod forNativeAd")
        adHelper.pendingExitAd = Pair(
            unifiedNativeAd,
            System.currentTimeMillis()
        )
        listener?.onAdLoaded(false)
    }
}
