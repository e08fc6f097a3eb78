/*
 * Runs once an AdMob banner for one floor has loaded. It wraps the AdView in a BaseLoadedAdsDto
 * with the resolved ad unit id and the floor's priority, and stores that dto in the shared holder
 * and in the manager's loaded list. It then notifies the callback and sends a tracking log with
 * the elapsed load time. The holder Ref is shared with whoever built this action, so the banner
 * can be read there after invoke returns.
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

/**
 * Handles a loaded AdMob banner.
 */
internal class BannerAdmobLoadedAction(
    private val sequence: AdMobBannerManager,
    private val floorDetail: AdsFloorDetail,
    private val adView: AdView,
    callback: BannerLoadListener,
    private val loadStartTime: Long,
    private val loadedBannerHolder: Ref.ObjectRef<BaseLoadedAdsDto?>
) : () -> Unit {
    private val callback: AdLoadListener = callback

    override fun invoke() {
        val status = StatusAdsResult.LOADED
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : $status")

        val dto = BaseLoadedAdsDto(
            AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MOB, floorDetail),
            true,
            adView,
            floorDetail.priority
        )
        loadedBannerHolder.element = dto
        sequence.addLoadedAd(dto)
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob loadAdsNext onAdLoaded add ads priority=${floorDetail.priority}")
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob loadAdsNext onAdLoaded priority=${floorDetail.priority}")
        AdsCallbackHelper.notifyAdLoaded(callback)
        // The tracking entry reports the floor's own AdMob ad unit id from floorDetail, not the
        // resolved id given to the dto, and is always tagged with the floor-2 AdMob banner script
        // name.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to status.value,
            "adUnitId" to floorDetail.adUnitId(AdsName.AD_MOB.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_FLOOR2.value,
            "adName" to AdsName.AD_MOB.value
        )
    }
}
