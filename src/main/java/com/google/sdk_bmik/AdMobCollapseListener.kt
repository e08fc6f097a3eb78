package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup

/**
 * Result of the AdMob or Ad Manager collapsible banner load, which shows the banner itself. A load is reported
 * to adsListener; a failure falls back to the extracted banner, as the other banner callbacks do.
 */
internal class AdMobCollapseListener(
    private val controller: BannerAdsController,
    private val context: Context,
    private val screen: String,
    private val baseListener: SecondaryBaseAdsListener,
    private val adsListener: PrimaryAdsListenerForwarder,
    private val container: ViewGroup,
    private val trackingScreen: String,
    forwarder: AdsListenerForwarder
) : AdLoadListener {
    override fun onAdLoaded(isCached: Boolean) {
        adsListener.onAdLoaded(false)
    }

    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        AdsLogger.logDebugIfEnabled("BannerAdsController collapsible fail ")
        controller.extracted(context, screen, baseListener, adsListener, container, trackingScreen)
    }
}
