/*
 * Keeps a periodic native-ad reload going. Whether the load succeeds or fails, it cancels any
 * pending run of the shared reload Runnable and posts it again after reloadTime, or after 9500 ms
 * when that is null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class GamNativeReloadListener(
    private val screen: String,
    private val viewContain: ViewGroup,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail
) : AdLoadListener {
    override fun onAdFailedToLoad(isFallbackLoader: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAMCustom s:$screen, onReload fail")
        // Removing before posting keeps at most one pending run of the Runnable on the container's
        // queue.
        this.viewContain?.removeCallbacks(this.reloadRunner.element as Runnable)
        this.viewContain?.postDelayed(reloadRunner.element as Runnable, adsDetail.reloadTime ?: 9500L)
    }

    override fun onAdLoaded(isFallbackLoader: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeGAMCustom s:$screen, onReload Loaded")
        viewContain?.removeCallbacks(reloadRunner.element as Runnable)
        viewContain?.postDelayed(reloadRunner.element as Runnable, adsDetail.reloadTime ?: 9500L)
    }
}
