/*
 * Relays AppLovin MAX native ad events for one load started at loadStartTime. A successful load
 * hands the ad to the one-shot callback in loadCallbackRef and then clears it, so a repeated load
 * event invokes nothing. A failure reports through AdsCallbackHelper, destroys the loader and
 * sends a tracking log. Clicks and expiry reach listener as onAdClicked(false) and
 * onAdClosed(false).
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import kotlin.jvm.internal.Ref

internal class MaxNativeLoadAdListener(
    private val loadCallbackRef: Ref.ObjectRef<((MaxAd) -> Unit)?>,
    private val timeoutTimerRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val callback: AdLoadListener?,
    private val nativeAdLoader: MaxNativeAdLoader,
    private val loadStartTime: Long,
    private val adsDetail: AdsDetail,
    private val listener: AdActionListener?
) : MaxNativeAdListener() {

    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        listener?.onAdClicked(false)
    }

    override fun onNativeAdExpired(ad: MaxAd) {
        super.onNativeAdExpired(ad)
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX  onAdHidden")
        try {
            // Any error from destroy is swallowed here, so onAdClosed is still delivered after
            // expiry.
            nativeAdLoader.destroy()
        } catch (e: Throwable) {
        }
        listener?.onAdClosed(false)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        // The loaded-ad reference is dropped before the failure is reported.
        timeoutTimerRef.element = null

        val code = error.code
        val message = error.message
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX  onAdLoadFailed,code=${code}, me=${message}")
        if (callback != null) {
            AdsCallbackHelper.notifyLoadFailed(callback)
        }

        nativeAdLoader.destroy()

        // time is the elapsed load time from loadStartTime. priority is always "0" and the script
        // name is NATIVE_MAX_NORMAL, since this listener covers only the single-unit load.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", error.message),
            Pair("errorCode", error.code.toString()),
            Pair("adUnitId", adsDetail.adUnitId(AdsName.AD_MAX.value)),
            Pair("adFormat", AdsType.NATIVE_AD.value),
            Pair("scriptName", AdsScriptName.NATIVE_MAX_NORMAL.value),
            Pair("adName", AdsName.AD_MAX.value),
        )
    }

    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
        super.onNativeAdLoaded(view, ad)
        loadCallbackRef.element?.invoke(ad)
        loadCallbackRef.element = null
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX  onAdLoaded")
    }

}
