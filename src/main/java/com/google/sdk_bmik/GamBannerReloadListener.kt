/*
 * Reschedules a banner reload after every reload attempt, whether it loaded or failed. The
 * runnable held in runnableRef is removed from the container's queue and posted again after
 * reloadDelay, so at most one copy stays pending. A null container skips both steps.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class GamBannerReloadListener internal constructor(
    private val screen: String,
    private val container: ViewGroup?,
    private val runnableRef: Ref.ObjectRef<Any?>,
    private val reloadDelay: Long
) : AdLoadListener {
    override fun onAdFailedToLoad(adInter: Boolean) {
        AdsLogger.logDebugIfEnabled("BaseBannerAds BannerGam rLod showAds s:$screen, onReload fail")
        container?.removeCallbacks(runnableRef.element as Runnable?)
        container?.postDelayed(runnableRef.element as Runnable?, reloadDelay)
    }

    override fun onAdLoaded(adInter: Boolean) {
        AdsLogger.logDebugIfEnabled("BaseBannerAds BannerGam rLod showAds s:$screen, onReload loaded")
        container?.removeCallbacks(runnableRef.element as Runnable?)
        container?.postDelayed(runnableRef.element as Runnable?, reloadDelay)
    }
}
