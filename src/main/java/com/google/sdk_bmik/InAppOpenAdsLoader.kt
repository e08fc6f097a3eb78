/*
 * Chooses how AppOpenAdsManager loads in-app open ads, based on inAppAdsMode, and works as an
 * (OpenAdsDetails?) -> Unit. Normal mode and any other or null mode load the single ad-manager
 * unit from adsInApp, returning early if that id is null or blank. Parallel and sequential modes
 * both call loadAdsParallel with itemAds and differ only in script name. In every branch,
 * skipFallback swaps the manager's own callback for null.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OpenAdsType

internal class InAppOpenAdsLoader(
    private val adsLoader: AppOpenAdsManager,
    private val useBidding: Boolean,
    private val placement: String,
    private val skipFallback: Boolean
) : Function1<OpenAdsDetails?, Unit> {
    fun loadInAppAds(details: OpenAdsDetails?) {
        // A null details gives a null mode and a null unit, so it lands in the else branch and
        // returns before any load.
        val bids = details?.itemAds ?: emptyList()
        val rawUnit = details?.adsInApp?.adUnitId(AdsName.AD_MANAGER.value)
        AdsLogger.logDebugIfEnabled("AppOpenADMANAGER loadInAppAds mode=${details?.inAppAdsMode},size=${bids.size}")
        when (details?.inAppAdsMode) {
            OpenAdsType.NORMAL.value -> {
                if (rawUnit.isNullOrBlank()) { AdsLogger.logDebugIfEnabled("AppOpenADMANAGER loadInAppAds empty unit"); return }
                adsLoader.loadAdWithId(rawUnit, placement, if (skipFallback) null else adsLoader.callback, AdsScriptName.OPEN_ADMANAGER_INAPP_NORMAL, "from_inapp") {}
            }
            OpenAdsType.PARALLEL.value -> {
                adsLoader.loadAdsParallel(placement, useBidding, bids, if (skipFallback) null else adsLoader.callback, AdsScriptName.OPEN_ADMANAGER_INAPP_BID1, "from_inapp") {}
            }
            OpenAdsType.SEQUENTIALLY.value -> {
                adsLoader.loadAdsParallel(placement, useBidding, bids, if (skipFallback) null else adsLoader.callback, AdsScriptName.OPEN_ADMANAGER_INAPP_BID2, "from_inapp") {}
            }
            else -> {
                if (rawUnit.isNullOrBlank()) { AdsLogger.logDebugIfEnabled("AppOpenADMANAGER loadInAppAds empty unit"); return }
                adsLoader.loadAdWithId(rawUnit, placement, if (skipFallback) null else adsLoader.callback, AdsScriptName.OPEN_ADMANAGER_INAPP_NORMAL, "from_inapp") { Unit }
            }
        }
    }

    override fun invoke(details: OpenAdsDetails?) {
        this.loadInAppAds(details)
    }

}
