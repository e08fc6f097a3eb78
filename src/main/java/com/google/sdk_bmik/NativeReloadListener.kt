/*
 * Keeps a native ad refreshing: whether the reload succeeds or fails, the reload runnable is
 * rescheduled on the container after the detail's reloadTime, or 9500 ms when that is unset.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class NativeReloadListener(
    private val screenTag: String,
    private val container: ViewGroup?,
    private val reloadRunnable: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail
) : AdLoadCallback {
    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeGAM s:$screenTag, onReload fail")
        // Removing any queued copy first keeps just one pending reload; a null container skips
        // both removal and rescheduling, which ends the cycle.
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(
            reloadRunnable.element,
            adsDetail.reloadTime ?: 9500L
        )
    }

    override fun onAdLoaded(isCached: Boolean) {
        logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeGAM s:$screenTag, onReload Loaded")
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(
            reloadRunnable.element,
            adsDetail.reloadTime ?: 9500L
        )
    }
}
