/*
 * Runs when a MAX native ad finishes loading and records it. It wraps the loader and ad in a
 * loaded record, puts that record in the caller's shared holder and appends it to the result list.
 * It then tells the optional listener and sends a LOADED tracking event.
 */
package com.google.sdk_bmik

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import kotlin.jvm.internal.Ref

class MaxNativeLoadCallback(
    private val adHolder: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val adsDetail: AdsDetail,
    private val adLoader: MaxNativeAdLoader,
    private val callback: AdLoadListener?,
    private val loadStartTime: Long,
    private val resultHolder: MaxNativeAds
) : Function1<MaxAd, Unit> {

    override fun invoke(maxAd: MaxAd) {
        // The ad unit ID is taken from the AD_MAX entry of the ad detail, and the same lookup is
        // repeated for tracking below.
        adHolder.element = BaseLoadedAdsDto(
            adsDetail.adUnitId(AdsName.AD_MAX.value), true, NativeAdHolder(adLoader, maxAd)
        )
        val loadedDto = adHolder.element

        // The record is built with true already, so setting the flag again keeps the logged l1
        // value true.
        loadedDto?.isLoaded = true
        val isLoaded = adHolder.element?.isLoaded
        val latestDto = adHolder.element
        SdkLog.logDebugIfEnabled(
            "BaseNativeAds NativeMAX  onAdLoaded callback, add l1=" + isLoaded + ",adv=" + (latestDto?.loadedAd != null)
        )
        // runCatching swallows any exception from the !! or from the add, so the listener and
        // tracking below still run.
        runCatching {
            resultHolder.items.add(adHolder.element!!)
        }

        // The callback is optional; with null, only tracking happens.
        val nativeCb = callback
        if (nativeCb != null) {
            AdsCallbackHelper.notifyAdLoaded(nativeCb)
        }
        val tracking = SDKTrackingController.Companion
        val name = AdsName.AD_MAX
        // The time value comes from loadStartTime through minusLoadTime. The priority is fixed at
        // "0" and the script name marks this as the normal MAX native path.
        tracking.trackingAdLog(
            Pair(
                "time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()
            ),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair("adUnitId", adsDetail.adUnitId(name.value)),
            Pair("adFormat", AdsType.NATIVE_AD.value),
            Pair("scriptName", AdsScriptName.NATIVE_MAX_NORMAL.value),
            Pair("adName", name.value)
        )
    }
}
