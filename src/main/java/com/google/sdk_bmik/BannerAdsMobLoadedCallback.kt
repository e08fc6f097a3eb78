/*
 * Handles one successful AdMob banner load among several floors requested in parallel. Each call
 * stores its DTO, with the floor's priority, in the shared ref and the manager's loaded list. It
 * then bumps a counter shared by all floors and decides whether loading is over: either every
 * floor has reported, or some entry ahead of this ad in the list is already loaded. In either case
 * it clears the manager's loading flag and notifies the callback, and it always logs a LOADED
 * event.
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

internal class BannerAdsMobLoadedCallback(
    private val baseAds: AdMobBannerManager,
    private val floorDetail: AdsFloorDetail,
    private val adView: AdView,
    private val loadedCount: Ref.IntRef,
    private val floorCount: Int,
    private val loadCallback: AdLoadCallback?,
    private val startTime: Long,
    private val loadedAd: Ref.ObjectRef<BaseLoadedAdsDto?>
) : () -> Unit {
    override fun invoke() {
        val adUnitId = AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MOB, floorDetail)
        loadedAd.element = BaseLoadedAdsDto(adUnitId, true, adView, floorDetail.priority)
        loadedAd.element?.let { baseAds.addLoadedAd(it) }
        SdkLog.logDebugIfEnabled(
            "BaseBannerAds BannerAdsMob fetAdsParallel onAdLoaded add ads priority=${floorDetail.priority}"
        )
        // With floorCount 3, the third success makes the count 3 and ends loading, whatever the
        // list holds.
        loadedCount.element++
        if (loadedCount.element == floorCount) {
            baseAds.setAdsLoading(false)
            loadCallback?.let { AdsCallbackHelper.notifyAdLoaded(it) }
        } else {
            var indexAds = 0
            var foundLoadedAd = false
            // indexOfFirst gives -1 when no entry has this floor's ad unit id, so the loop below
            // runs zero times and loading stays open.
            indexAds = baseAds.loadedAds.indexOfFirst { it.adId == floorDetail.adUnitId(AdsName.AD_MOB.value) }
            // A higher-priority ad that is already loaded ends the loading
            for (i in 0 until indexAds) {
                if (baseAds.loadedAds.getOrNull(i)?.isLoaded == true) {
                    foundLoadedAd = true
                    break
                }
            }
            // This branch and the count branch exclude each other, so the callback is notified at
            // most once per invocation.
            if (foundLoadedAd) {
                baseAds.setAdsLoading(false)
                loadCallback?.let { AdsCallbackHelper.notifyAdLoaded(it) }
            }
        }
        SDKTrackingController.trackingAdLog(
            Pair(
                "time",
                IkmSdkUtils.minusLoadTime(startTime).toString()
            ),
            Pair("priority", floorDetail.priority.toString()),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair("adUnitId", floorDetail.adUnitId(AdsName.AD_MOB.value)),
            Pair("adFormat", AdsType.BANNER_AD.value),
            Pair("scriptName", AdsScriptName.BANNER_ADMOB_FLOOR1.value),
            Pair("adName", AdsName.AD_MOB.value)
        )
    }
}
