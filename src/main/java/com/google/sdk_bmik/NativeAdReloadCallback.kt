/*
 * Reschedules the shared reload runnable on the view after each reload attempt, whether the ad
 * loaded or failed. This keeps reloading going every adsDetail.reloadTime milliseconds, or every
 * 9500 ms when that is null. A null view ends the cycle.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

internal class NativeAdReloadCallback(
    private val screen: String,
    private val view: ViewGroup?,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail
) : AdLoadCallback {

    override fun onAdFailedToLoad(flag: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:$screen, onReload Fail")
        view?.apply {
            // removeCallbacks drops every pending post of this runnable first, so at most one
            // reload stays queued.
            removeCallbacks(reloadRunner.element)
            postDelayed(
                reloadRunner.element,
                adsDetail.reloadTime ?: 9500L
            )
        }
    }

    override fun onAdLoaded(flag: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAM s:$screen, onReload Loaded")
        view?.apply {
            removeCallbacks(reloadRunner.element)
            postDelayed(
                reloadRunner.element,
                adsDetail.reloadTime ?: 9500L
            )
        }
    }
}
