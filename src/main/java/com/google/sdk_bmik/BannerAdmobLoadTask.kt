/*
 * Records a finished AdMob banner load when run as a no-argument function. It wraps the AdView in
 * a loaded-ad record, stores that record in a shared reference and in the banner manager's pending
 * list, tells the size callback, and then sends a tracking event. invoke only forwards to
 * reportLoaded, so either one can be called, and each call builds and hands on a new record.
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

internal class BannerAdmobLoadTask(
    private val bannerManager: AdMobBannerManager,
    private val floorDetail: AdsFloorDetail,
    private val adView: AdView?,
    private val callback: AdSizeLoadCallback,
    private val loadStartTime: Long,
    private val timeoutRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
) : Function0<Unit> {

    override fun invoke() {
        reportLoaded()
    }

    fun reportLoaded() {
        val adsDetail = floorDetail
        val adsNameValue = AdsName.AD_MOB
        val adStatus = StatusAdsResult.LOADED
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : $adStatus")
        val loadedAdDto = BaseLoadedAdsDto(
            getAdUnitIdOrDefault(adsNameValue, adsDetail),
            true,
            adView,
            floorDetail.priority,
        )
        // Writes into a Ref shared with the code that created this task, so that code can read the
        // loaded record once this has run.
        timeoutRef.element = loadedAdDto
        bannerManager.addPendingAd(loadedAdDto)
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob loadAdsCollapseNext onAdLoaded priority=${floorDetail.priority}")
        AdsCallbackHelper.notifyAdLoaded(callback)
        // Load time comes from IkmSdkUtils.minusLoadTime applied to loadStartTime. The ad unit is
        // looked up under the AdMob name, the same way as the record's first field.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to adStatus.value,
            "adUnitId" to floorDetail.adUnitId(adsNameValue.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_FLOOR2.value,
            "adName" to adsNameValue.value,
        )
    }
}

/**
 * Passes the network's name value to the floor detail's adUnitId lookup and returns its result
 * unchanged.
 */
private fun getAdUnitIdOrDefault(adsName: AdsName, adsDetail: AdsFloorDetail): String = adsDetail.adUnitId(adsName.value)
