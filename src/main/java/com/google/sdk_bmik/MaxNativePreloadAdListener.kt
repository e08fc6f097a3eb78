/*
 * Turns AppLovin MAX native ad events for one loader into the SDK's own callbacks. The success
 * handler and a pending result live in shared Ref holders. The handler fires once and is then
 * cleared. A load failure clears the pending result, notifies pendingAd, destroys the loader and
 * logs a LOAD_FAIL tracking event. Clicks and expiry are forwarded to adsCallback with false.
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

internal class MaxNativePreloadAdListener(
    private val onLoadedRef: Ref.ObjectRef<((MaxAd) -> Unit)?>,
    private val onFailedRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val pendingAd: AdLoadListener?,
    private val adLoader: MaxNativeAdLoader,
    private val loadStartTime: Long,
    private val adsDetail: AdsDetail,
    private val adsCallback: AdsListener?,
) : MaxNativeAdListener() {

    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        adsCallback?.onAdClicked(false)
    }

    override fun onNativeAdExpired(ad: MaxAd) {
        super.onNativeAdExpired(ad)
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX  onAdHidden")
        // Errors from destroy are swallowed so that onAdClosed is still reached.
        runCatching {
            adLoader.destroy()
        }
        adsCallback?.onAdClosed(false)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        // Empties the shared holder before pendingAd is notified.
        onFailedRef.element = null
        val code = error.code
        val m = error.message
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX  onAdLoadFailed,code=$code, me=$m")
        pendingAd?.let { AdsCallbackHelper.notifyLoadFailed(it) }
        adLoader.destroy()

        val adsName = AdsName.AD_MAX
        // Elapsed load time measured from loadStartTime, reported as a string.
        val timeLong = IkmSdkUtils.minusLoadTime(loadStartTime)
        // Priority is fixed at "0" and the script name at NATIVE_MAX_NORMAL for every failure this
        // listener reports.
        SDKTrackingController.trackingAdLog(
            "time" to timeLong.toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to error.message,
            "errorCode" to error.code.toString(),
            "adUnitId" to adsDetail.adUnitId(adsName.value),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_MAX_NORMAL.value,
            "adName" to adsName.value,
        )
    }

    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
        super.onNativeAdLoaded(view, ad)
        // The handler is invoked and then cleared, so a second load event on this listener calls
        // nothing.
        onLoadedRef.element?.invoke(ad)
        onLoadedRef.element = null
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeMAX  onAdLoaded")
    }
}
