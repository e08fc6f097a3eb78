package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsFloorDetail

/**
 * One step of the AdMob sequential floor chain. A failure hands the same iterator back to the
 * manager, so the chain goes on with the next floor; a load reports false to the callback.
 */
class BannerLoadListener(
    private val manager: AdMobBannerManager,
    private val iterator: Iterator<AdsFloorDetail>,
    private val context: Context,
    private val unitId: String,
    private val screen: String,
    private val callback: AdLoadCallback?,
    private val adsListener: AdsListener
) : AdLoadCallback {
    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        manager.fetchAdsSequentRecursive(iterator, context, unitId, screen, callback, adsListener)
    }

    override fun onAdLoaded(isCached: Boolean) {
        callback?.onAdLoaded(false)
    }
}
