/*
 * Builds the result record for a banner loaded through the Ad Manager view, stores it and reports
 * the load. When invoked, it resolves the unit id and wraps the view in a loaded BaseLoadedAdsDto
 * with priority 0. It writes that record into the shared holder, adds it to the handler's pending
 * list and notifies the listener. Last, it logs a LOADED tracking event with the time elapsed
 * since startTime.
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

class AdManagerBannerLoadedCallback(
    private val loader: AdManagerBannerHandler,
    private val adsDetail: AdsDetail,
    private val adManagerView: AdManagerAdView,
    private val callback: AdLoadListener?,
    private val startTime: Long,
    private val resultHolder: Ref.ObjectRef<BaseLoadedAdsDto?>
) : () -> Unit {

    override fun invoke() {
        val adUnitId = AdsDetailUnitIdResolver.getAdUnitId(
            AdsName.AD_MANAGER, adsDetail
        )
        val result = BaseLoadedAdsDto(
            adId = adUnitId,
            isLoaded = true,
            loadedAd = adManagerView,
            priority = 0
        )
        
        // The holder is a Ref passed in by the creator of this callback, so setting element here
        // makes the result visible to any other code that holds the same Ref.
        resultHolder.element = result
        loader.addPendingAd(result)
        callback?.onAdLoaded(false)
        
        // The tracking adUnitId comes from adsDetail.adUnitId rather than the id resolved above,
        // and priority is logged as the fixed string "0" to match the record.
        SDKTrackingController.trackingAdLog(
            Pair(
                "time",
                IkmSdkUtils.minusLoadTime(startTime).toString()
            ),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair(
                "adUnitId",
                adsDetail.adUnitId(AdsName.AD_MANAGER.value)
            ),
            Pair("adFormat", AdsType.BANNER_AD.value),
            Pair(
                "scriptName",
                AdsScriptName.BANNER_ADMANAGER_NORMAL.value
            ),
            Pair("adName", AdsName.AD_MANAGER.value)
        )
    }
}
