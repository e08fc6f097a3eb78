/*
 * Runs when an Ad Manager banner finishes loading. It wraps the view in a BaseLoadedAdsDto, stores
 * it in the shared loadedAd ref and in the handler's loaded list, tells the listener with
 * onAdLoaded(false), then logs a LOADED tracking event. The ref comes from outside, so whoever
 * created it can read the DTO after this runs.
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
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.jvm.internal.Ref

internal class BannerAdsManagerLoadedCallback(
    private val baseAds: AdManagerBannerHandler,
    private val adsDetail: AdsDetail,
    private val adView: AdManagerAdView,
    private val callback: AdLoadListener?,
    private val startTime: Long,
    private val loadedAd: Ref.ObjectRef<BaseLoadedAdsDto?>
) : () -> Unit {
    override fun invoke() {
        // Priority is fixed at 0 here, while the AdMob floor path passes the floor's own priority.
        loadedAd.element = BaseLoadedAdsDto(
            AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MANAGER, adsDetail),
            true,
            adView,
            0
        )
        loadedAd.element?.let { baseAds.addLoadedAd(it) }
        callback?.onAdLoaded(false)
        // Elapsed time is derived from the caller's startTime at the moment the load succeeds.
        SDKTrackingController.trackingAdLog(
            Pair(
                "time",
                IkmSdkUtils.minusLoadTime(startTime).toString()
            ),
            Pair("priority", adsDetail.priority.toString()),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair("adUnitId", adsDetail.adUnitId(AdsName.AD_MANAGER.value)),
            Pair("adFormat", AdsType.BANNER_AD.value),
            Pair("scriptName", AdsScriptName.BANNER_ADMANAGER_DEFAULT.value),
            Pair("adName", AdsName.AD_MANAGER.value)
        )
    }
}
