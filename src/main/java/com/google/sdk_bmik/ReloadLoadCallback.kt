package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

/**
 * Success and failure both reschedule the same reload runnable after loadTime milliseconds.
 * With a null group nothing is scheduled.
 */
internal class ReloadLoadCallback internal constructor(
    private val screen: String,
    private val group: ViewGroup?,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val loadTime: Long
) : AdLoadListener {
    override fun onAdFailedToLoad(adInter: Boolean) {
        AdsLogger.logDebugIfEnabled("BaseBannerAds BannerGam rLod showAds s:$screen, onReload fail")
        // Removing the runnable before posting leaves at most one pending reload. reloadRunner is
        // read at call time, so the current runnable is used.
        group?.removeCallbacks(reloadRunner.element as Runnable?)
        group?.postDelayed(reloadRunner.element as Runnable?, loadTime)
    }

    override fun onAdLoaded(adInter: Boolean) {
        AdsLogger.logDebugIfEnabled("BaseBannerAds BannerGam rLod showAds s:$screen, onReload loaded")
        group?.removeCallbacks(reloadRunner.element as Runnable?)
        group?.postDelayed(reloadRunner.element as Runnable?, loadTime)
    }
}
