/*
 * Runs once a collapsible AdMob banner has loaded. It records the AdView as a pending loaded ad,
 * notifies the optional listener, and sends a tracking event that includes the time elapsed since
 * startTime. It implements Function0 so it can be passed wherever a no-argument callback is
 * expected. It also writes the new record into a Ref shared with the caller, so the caller can
 * read the record after this runs.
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

internal class BannerLoadedTracker(
    private val bannerAds: AdMobBannerManager,
    private val adsDetail: AdsDetail,
    private val adView: AdView,
    private val listener: AdLoadListener?,
    private val startTime: Long,
    private val holder: Ref.ObjectRef<BaseLoadedAdsDto?>
) : Function0<Unit> {
    override fun invoke() {
        // The record holds the AdMob unit id resolved from adsDetail, true, the AdView and 0. also
        // stores it in holder before it is added to pendingAds, and each run replaces holder's
        // element.
        bannerAds.pendingAds.add(
            BaseLoadedAdsDto(
                AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail),
                true,
                adView,
                0
            ).also { holder.element = it })
        listener?.onAdLoaded(false)
        // The event always reports priority 0, the loaded status and the collapsible AdMob script
        // name. The time value is whatever minusLoadTime derives from startTime.
        SDKTrackingController.trackingAdLog(
            *arrayOf(
                Pair(
                    "time",
                    IkmSdkUtils.minusLoadTime(startTime).toString()
                ),
                Pair("priority", "0"),
                Pair(
                    "adStatus",
                    StatusAdsResult.LOADED.value
                ),
                Pair(
                    "adUnitId",
                    adsDetail.adUnitId(AdsName.AD_MOB.value)
                ),
                Pair(
                    "adFormat",
                    AdsType.BANNER_AD.value
                ),
                Pair(
                    "scriptName",
                    AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.value
                ),
                Pair(
                    "adName",
                    AdsName.AD_MOB.value
                )
            )
        )
    }
}
