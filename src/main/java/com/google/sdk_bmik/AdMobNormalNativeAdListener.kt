/*
 * Receives AdMob load and interaction events for a normal native ad. Clicks, closes, impressions
 * and opens go to the optional adsListener, and clicks also reach the listener of the DTO held in
 * loadedAd. Both load outcomes are logged through SDKTrackingController with the time elapsed
 * since startTime and the AdMob unit id resolved from adsDetail. Only a failure reaches callback.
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
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

/**
 * loadedAd is a shared ref whose element is read at click time, so a DTO stored after construction
 * is still seen.
 */
class AdMobNormalNativeAdListener(
    val startTime: Long,
    val adsDetail: AdsDetail,
    val callback: AdLoadCallback?,
    val nativeAds: BaseNativeAds,
    val adsListener: AdsListener?,
    val loadedAd: Ref.ObjectRef<BaseLoadedAdsDto?>
) :
    AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Clicks, closes and impressions all pass false to adsListener.
        adsListener?.onAdClicked(false)
        // loadedAd is set outside this listener; until then clicks reach only adsListener.
        val element = loadedAd.element
        element?.listener?.onAdClicked(element.adsName)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        adsListener?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Failures notify the callback and log the elapsed time since startTime with priority "0"
        // and the error code and message.
        SdkLog.logDebugIfEnabled("Native Ads mod onAdFailedToLoad," + loadAdError.message + " \n" + loadAdError)
        // A null callback only skips this notice. The failure is still logged.
        callback?.onAdFailedToLoad(false)
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to AdsName.AD_MOB.value
        )
    }

    /**
     * Impressions are forwarded but not logged here.
     */
    override fun onAdImpression() {
        super.onAdImpression()
        adsListener?.onAdImpression(false)
    }

    /**
     * A successful load is only tracked here; neither callback nor nativeAds is touched.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        SdkLog.logDebugIfEnabled("Native Ads mod onAdLoaded")
        // Logs the same fields as the failure log, without message and errorCode.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to AdsName.AD_MOB.value
        )
    }

    override fun onAdOpened() {
        super.onAdOpened()
        adsListener?.onAdOpened()
    }
}
