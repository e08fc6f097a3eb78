/*
 * Handles one AdMob floor banner finishing its load during a parallel fetch of several floors.
 * Each invocation builds a loaded result with the floor's priority and stores it in the shared
 * holder and in the manager's pending list. It then bumps a load counter that all floors of the
 * fetch share. The listener is told the ad is ready once every floor has loaded, or earlier when
 * an entry ahead of this floor in the manager's loaded list is already loaded; either way
 * collapseAdsLoading is cleared first. A LOADED tracking event is logged last.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

class AdMobBannerLoadedCallback(
    private val loader: AdMobBannerManager,
    private val floorDetail: AdsFloorDetail,
    private val adView: AdView,
    private val loadedCount: Ref.IntRef,
    private val totalCount: Int,
    private val callback: AdLoadListener?,
    private val startTime: Long,
    private val resultHolder: Ref.ObjectRef<BaseLoadedAdsDto?>
) : () -> Unit {

    override fun invoke() {
        trackLoadedBanner()
    }

    private fun trackLoadedBanner() {
        val adUnitId =
            AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MOB, floorDetail)
        val result = BaseLoadedAdsDto(
            adId = adUnitId,
            isLoaded = true,
            loadedAd = adView,
            priority = floorDetail.priority
        )
        
        resultHolder.element = result
        loader.addPendingAd(result)
        
        SdkLog.logDebugIfEnabled(
            "BaseBannerAds BannerAdsMob fetAdsCollapseParallel onAdLoaded " +
            "add ads priority=${floorDetail.priority}"
        )
        
        // The counter is shared across the callbacks of one fetch; with totalCount 3, the third
        // completion raises it to 3 and takes the first branch.
        loadedCount.element++
        if (loadedCount.element == totalCount) {
            loader.collapseAdsLoading = false
            callback?.let { AdsCallbackHelper.notifyAdLoaded(it) }
        } else {
            val adjacentAds = loader.getLoadedAds()
            // indexOfFirst yields -1 when no entry's adId matches this floor's unit id, so the
            // range 0 until -1 is empty and no early notification happens.
            val currentIndex =
                adjacentAds.indexOfFirst { 
                    it.adId == floorDetail.adUnitId(AdsName.AD_MOB.value) 
                }
            // Example: if this floor sits at index 2 and entry 0 is loaded, the check is true and
            // the listener is notified before the remaining floors finish.
            val hasAdjacentLoaded = (0 until currentIndex).any { 
                adjacentAds.getOrNull(it)?.isLoaded == true 
            }
            
            if (hasAdjacentLoaded) {
                loader.collapseAdsLoading = false
                callback?.let { AdsCallbackHelper.notifyAdLoaded(it) }
            }
        }
        
        SDKTrackingController.trackingAdLog(
            Pair(
                "time",
                IkmSdkUtils.minusLoadTime(startTime).toString()
            ),
            Pair("priority", floorDetail.priority.toString()),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair(
                "adUnitId",
                floorDetail.adUnitId(AdsName.AD_MOB.value)
            ),
            Pair("adFormat", AdsType.BANNER_AD.value),
            Pair(
                "scriptName",
                AdsScriptName.BANNER_ADMOB_FLOOR1.value
            ),
            Pair("adName", AdsName.AD_MOB.value)
        )
    }
}
