/*
 * Keeps a native ad reloading in a loop: whether a reload succeeds or fails, it posts the shared
 * reload runnable on the container again after the configured delay. The runnable is read from the
 * Ref each time, so it uses whatever runnable is stored there when the event fires.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class NativeAdReloadListener(
    private val tag: String,
    private val container: ViewGroup?,
    private val reloadRunnable: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
) : AdLoadCallback {
    override fun onAdLoaded(isPriority: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeAdMob s:" + tag + ", onReload Loaded")
        // Removing first leaves at most one pending copy of the runnable; with a null container
        // nothing is scheduled, and a null reloadTime gives a 9500 ms delay.
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(
            reloadRunnable.element,
            adsDetail.reloadTime ?: 9500L
        )
    }

    override fun onAdFailedToLoad(isPriority: Boolean) {
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeAdMob s:" + tag + ", onReload fail")
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(
            reloadRunnable.element,
            adsDetail.reloadTime ?: 9500L
        )
    }
}
