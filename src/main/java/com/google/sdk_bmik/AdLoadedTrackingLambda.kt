/*
 * Runs as a no-argument callback once an AdMob banner has loaded. It wraps the AdView in a
 * loaded-ad record, registers that record with the banner manager, notifies the optional listener
 * and logs a tracking event. The record is also written into the shared reference, so any holder
 * of that reference can reach it afterwards.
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

internal class AdLoadedTrackingLambda(
    private val controller: AdMobBannerManager,
    private val adsDetail: AdsDetail,
    private val adView: AdView,
    private val listener: AdLoadListener?,
    private val startTime: Long,
    private val adRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
) : Function0<Unit> {
    override fun invoke() {
        // The record is stored in the shared reference first, because the next step reads it back
        // from there.
        adRef.element = BaseLoadedAdsDto(
            AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail),
            true, adView, 0
        )
        controller.loadedAds.add(adRef.element as BaseLoadedAdsDto)
        listener?.onAdLoaded(false)
        // The logged load time is computed from startTime by minusLoadTime.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to adsDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adsDetail.adUnitId(AdsName.AD_MOB.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_DEFAULT.value,
            "adName" to AdsName.AD_MOB.value
        )
    }
}
