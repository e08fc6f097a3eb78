/*
 * Keeps a reload loop going after each reload attempt. Whether the attempt failed or loaded, it
 * cancels any pending post of the shared runnable and posts it again after reloadTime, or 9500 ms
 * when that is null. With a null container, both methods only log.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class ReloadAdListener(
    private val screenName: String,
    private val container: ViewGroup?,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail
) : AdLoadListener {
    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeMAX s:" + this.screenName + ", onReload fail")
        // Removing before posting keeps at most one copy of the runnable queued on the container.
        this.container?.removeCallbacks(this.reloadRunner.element)
        this.container?.postDelayed(this.reloadRunner.element, adsDetail.reloadTime ?: 9500L)
    }

    override fun onAdLoaded(isCached: Boolean) {
        AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeMAX s:" + this.screenName + ", onReload Loaded")
        this.container?.removeCallbacks(this.reloadRunner.element)
        this.container?.postDelayed(this.reloadRunner.element, adsDetail.reloadTime ?: 9500L)
    }
}
