/*
 * A zero-argument function object that, when invoked, records a successfully loaded AdMob banner.
 * It wraps the AdView in a BaseLoadedAdsDto, publishes it through the shared dtoRef, appends it to
 * the manager's loadedAds list, notifies the callback, and then logs a LOADED event timed from
 * startTime.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

class AdMobBannerLoadedAction(
    private val adsManager: AdMobBannerManager,
    private val adsDetail: AdsDetail,
    private val adView: AdView,
    private val callback: AdLoadCallback?,
    private val startTime: Long,
    private val dtoRef: Ref.ObjectRef<BaseLoadedAdsDto?>
) : () -> Unit {
    override fun invoke() {
        adsDetail.run {
            val adUnitId = AdsDetailUnitIdResolver.getAdUnitId(
                AdsName.AD_MOB, this
            )
            // Priority is always 0. The ad unit comes from AdsDetailUnitIdResolver, while the log below
            // reads it straight from adsDetail.
            val dto =
                BaseLoadedAdsDto(adUnitId, true, adView, 0)
            // The ref is set before the callback runs, so the dto is already in place when
            // onAdLoaded fires.
            dtoRef.element = dto
            adsManager.loadedAds.add(dto)
            // The false value fills the callback's Boolean parameter, which BannerReloadListener
            // names connected.
            callback?.onAdLoaded(false)

            SDKTrackingController.trackingAdLog(
                pair = arrayOf(
                    "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
                    "priority" to "0",
                    "adStatus" to StatusAdsResult.LOADED.value,
                    "adUnitId" to adsDetail.adUnitId(AdsName.AD_MOB.value),
                    "adFormat" to AdsType.BANNER_AD.value,
                    "scriptName" to AdsScriptName.BANNER_ADMOB_NORMAL.value,
                    "adName" to AdsName.AD_MOB.value,
                )
            )
        }
    }

}
