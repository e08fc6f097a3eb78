package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail

/**
 * Load callback of the AdMob custom-collapse banner: a load shows the held banner as the custom
 * collapse ad; a failure falls back to the extracted banner.
 */
internal class BannerAdMobCollapseListener(
    private val context: Context,
    private val container: ViewGroup,
    private val adsListener: PrimaryAdsListenerForwarder,
    private val baseListener: SecondaryBaseAdsListener,
    forwarder: AdsListenerForwarder,
    private val controller: BannerAdsController,
    private val adsDetail: AdsDetail,
    private val screen: String,
    private val trackingScreen: String
) : AdLoadCallback {
    override fun onAdLoaded(isCached: Boolean) {
        controller.adMobHandler.showCollapseAds(context, container, baseListener, adsListener, adsDetail, screen, trackingScreen)
    }

    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        AdsLogger.logDebugIfEnabled("BannerAdsController AD_MOB cl1 fail")
        controller.extracted(context, screen, baseListener, adsListener, container, trackingScreen)
    }
}
