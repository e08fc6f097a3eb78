/*
 * Runs when one Ad Manager floor's banner loads during a parallel load of totalCount floors. It
 * stores the banner in the shared holder and in the manager's loaded list, increments the shared
 * loadCounter, and decides whether loading is finished. Every action in the batch must share the
 * same counter Ref, or the count never reaches totalCount. Loading ends through
 * setAdsLoading(false) and the callback, if one is present, either when all floors have loaded or
 * when an earlier entry in the loaded list is already loaded.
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
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.jvm.internal.Ref

/**
 * Handles a loaded Ad Manager banner while the floors load in parallel.
 */
internal class BannerGamLoadedAction(
    private val manager: AdManagerBannerHandler,
    private val floorDetail: AdsFloorDetail,
    private val adView: AdManagerAdView,
    private val loadCounter: Ref.IntRef,
    private val totalCount: Int,
    private val callback: AdLoadListener?,
    private val loadStartTime: Long,
    private val loadedBannerHolder: Ref.ObjectRef<BaseLoadedAdsDto?>
) : () -> Unit {
    override fun invoke() {
        val dto = BaseLoadedAdsDto(
            AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MANAGER, floorDetail),
            true,
            adView,
            floorDetail.priority
        )
        loadedBannerHolder.element = dto

        manager.addLoadedAd(dto)
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam fetAdsParallel onAdLoaded add ads priority=${floorDetail.priority}")

        loadCounter.element++
        if (loadCounter.element != totalCount) {
            val list = manager.getLoadedAds()
            // indexOfFirst returns -1 when no entry has this floor's id; the range 0..<-1 is then
            // empty, so nothing counts as earlier and loading stays open.
            val startIndex = list.indexOfFirst { loaded ->
                loaded.adId == floorDetail.adUnitId(AdsName.AD_MANAGER.value)
            }
            // Stop once an ad of a higher-priority floor has already loaded
            val hasEarlierLoaded = (0..<startIndex).any { i ->
                manager.getLoadedAds().getOrNull(i)?.isLoaded == true
            }
            // Example: totalCount 3, counter now 1, and the list is [A loaded, B this floor];
            // startIndex is 1 and index 0 is loaded, so loading ends before the third floor
            // reports.
            if (hasEarlierLoaded) {
                manager.setAdsLoading(false)
                callback?.let { AdsCallbackHelper.notifyAdLoaded(it) }
            }
        } else {
            manager.setAdsLoading(false)
            callback?.let { AdsCallbackHelper.notifyAdLoaded(it) }
        }

        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to floorDetail.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMANAGER_FLOOR1.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }
}
