/*
 * Reschedules a banner reload after each reload attempt, whether it loaded or failed. Both
 * callbacks log the outcome, cancel any pending post of the shared reloadTask on the container,
 * and post it again after reloadDelay milliseconds. With a null container, nothing is rescheduled.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class BannerReloadListener(
    private val adUnitId: String,
    private val container: ViewGroup?,
    private val reloadTask: Ref.ObjectRef<Runnable>,
    private val reloadDelay: Long,
) : AdLoadCallback {
    override fun onAdFailedToLoad(connected: Boolean) {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob rLod showAds s:$adUnitId, onReload fail")

        container?.run {
            removeCallbacks(reloadTask.element)
        }
        container?.run {
            postDelayed(reloadTask.element, reloadDelay)
        }
    }

    override fun onAdLoaded(connected: Boolean) {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob rLod showAds s:$adUnitId, onReload loaded")

        container?.run {
            removeCallbacks(reloadTask.element)
        }
        container?.run {
            postDelayed(reloadTask.element, reloadDelay)
        }
    }
}
