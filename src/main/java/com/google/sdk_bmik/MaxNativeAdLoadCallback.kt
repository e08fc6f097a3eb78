/*
 * When a MAX native ad loads, wraps the loader and the ad into a BaseLoadedAdsDto and stores it in
 * the shared adRef. It then appends the DTO to the holder's items, notifies the load callback and
 * logs a LOADED event. The order matters: adRef must be set before the add, because the add
 * dereferences it with !!.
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

internal class MaxNativeAdLoadCallback(
    private val adRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val adsDetail: AdsDetail,
    private val maxLoader: MaxNativeAdLoader,
    private val callback: AdLoadCallback?,
    private val loadStartTime: Long,
    private val holder: MaxNativeAds
) : (MaxAd) -> Unit {
    override fun invoke(ad: MaxAd) {
        onMaxAdLoaded(ad)
    }

    fun onMaxAdLoaded(ad: MaxAd) {
        adRef.element = BaseLoadedAdsDto(
            adsDetail.adUnitId(AdsName.AD_MAX.value),
            true,
            NativeAdHolder(maxLoader, ad)
        )
        adRef.element?.isLoaded = true
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX  onAdLoaded callback, add l1=${adRef.element?.isLoaded},adv=${adRef.element?.loadedAd != null}")
        // A failed add is swallowed, so onAdLoaded and tracking still run.
        runCatching {
            holder.items.add(adRef.element!!)
        }
        // The load callback is told false, the same flag the other listeners pass.
        callback?.onAdLoaded(false)
        // For this path, the priority is always logged as "0".
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adsDetail.adUnitId(AdsName.AD_MAX.value),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_MAX_NORMAL.value,
            "adName" to AdsName.AD_MAX.value
        )
    }
}
