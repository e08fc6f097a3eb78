/*
 * Keeps a native ad reload loop going: after every reload attempt, whether it loaded or failed,
 * the reload runnable is rescheduled on container.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

internal class ReloadNativeAdListener(
    val adTag: String,
    val container: ViewGroup?,
    val reloadRunnable: Ref.ObjectRef<Runnable>,
    val adsDetail: AdsDetail,
) : AdLoadListener {
    override fun onAdLoaded(isCached: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAXCustom s:$adTag, onReload Loaded")
        // Removing the runnable first keeps at most one copy queued. The next run waits
        // adsDetail.reloadTime ms, or 9500 ms when that is null.
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(reloadRunnable.element, adsDetail.reloadTime ?: 9500L)
    }

    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeMAXCustom s:$adTag, onReload fail")
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(reloadRunnable.element, adsDetail.reloadTime ?: 9500L)
    }
}
