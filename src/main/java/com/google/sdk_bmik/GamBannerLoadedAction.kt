/*
 * Runs as the success action for an Ad Manager banner load at one floor. It wraps the
 * AdManagerAdView in a BaseLoadedAdsDto, stores it in the shared Ref and registers it with the
 * AdManagerBannerHandler. It then notifies the retry listener and logs a LOADED tracking entry
 * tagged with the floor's priority.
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

class GamBannerLoadedAction(
    private val owner: AdManagerBannerHandler,
    private val floorDetail: AdsFloorDetail,
    private val adView: AdManagerAdView,
    private val tracker: NativeAdsRetryListener,
    private val loadStartTime: Long,
    private val loadedAdsRef: Ref.ObjectRef<BaseLoadedAdsDto?>
) : () -> Unit {
    override fun invoke() {
        val status = StatusAdsResult.LOADED
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam : $status")
        val adName = AdsName.AD_MANAGER
        // The unit id comes from AdUnitIdResolver for the Ad Manager name and this floor, and the
        // floor's priority is carried on the record.
        val loadedAd = BaseLoadedAdsDto(
            AdUnitIdResolver.resolveAdUnitId(adName, floorDetail),
            true,
            adView,
            floorDetail.priority
        )
        // Publishing the record through the Ref lets any code holding the same Ref read it after
        // the load.
        loadedAdsRef.element = loadedAd
        owner.addLoadedAd(loadedAd)
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam loadAdsNext onAdLoaded add ads priority=${floorDetail.priority}")
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam loadAdsNext onAdLoaded priority=${floorDetail.priority}")
        AdsCallbackHelper.notifyAdLoaded(tracker)
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime)
                .toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to status.value,
            "adUnitId" to floorDetail.adUnitId(adName.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMANAGER_FLOOR2.value,
            "adName" to adName.value
        )
    }
}
