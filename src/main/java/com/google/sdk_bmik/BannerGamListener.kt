package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail

/**
 * Load callback of the Ad Manager banner: a load shows the held banner with tracking; a failure
 * falls back to the extracted banner.
 */
internal class BannerGamListener(
    private val context: Context,
    private val container: ViewGroup,
    private val adsListener: PrimaryAdsListenerForwarder,
    private val baseListener: SecondaryBaseAdsListener,
    forwarder: AdsListenerForwarder,
    private val controller: BannerAdsController,
    private val adsDetail: AdsDetail,
    private val screen: String,
    private val trackingScreen: String
) : AdLoadListener {
    override fun onAdLoaded(isCached: Boolean) {
        controller.adManagerHandler.showAdsWithTracking(
            context, container, screen, trackingScreen, adsDetail.reloadTime ?: 0L, adsDetail, baseListener, adsListener
        )
    }

    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        AdsLogger.logDebugIfEnabled("BannerAdsController AD_MANAGER fail 1")
        controller.extracted(context, screen, baseListener, adsListener, container, trackingScreen)
    }
}
