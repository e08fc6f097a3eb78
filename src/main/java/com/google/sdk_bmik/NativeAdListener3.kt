/*
 * Adapts the Google Mobile Ads listener for a native ad. Click, impression, open and close events
 * go to the optional event listener with the flag false, while load outcomes are logged and sent
 * as tracking events. Only the failure path also reaches loadCallback, passing false. Both
 * tracking events share priority "0", the Ad Manager ad name and the same unit id lookup, so they
 * can be matched in reporting.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class NativeAdListener3 (
    private val startTime: Long,
    private val adsDetail: AdsDetail,
    private val loadCallback: AdLoadCallback?,
    private val nativeAdsHelper: AdHelper,
    private val eventListener: AdsListener?

) : AdListener() {
   /**
    * Each override calls super first and then forwards, and a null eventListener makes the forward
    * a no-op.
    */
   override fun onAdClosed() {
        super.onAdClosed()
        eventListener?.onAdClosed(false)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        eventListener?.onAdOpened()
    }

    override fun onAdClicked() {
        super.onAdClicked()
        eventListener?.onAdClicked(false)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        eventListener?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        SdkLog.logDebugIfEnabled("Native Ads mod onAdLoaded")
        // Elapsed time is computed from startTime when the load callback fires.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(startTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair("adUnitId", AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MANAGER, adsDetail)),
            Pair("adFormat", AdsType.NATIVE_AD.value),
            Pair("scriptName", AdsScriptName.NATIVE_ADMOB_NORMAL.value),
            Pair("adName", AdsName.AD_MANAGER.value)
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // The log line carries both the short message and the full error text.
        SdkLog.logDebugIfEnabled("Native Ads mod onAdFailedToLoad," + loadAdError.message + " \n" + loadAdError.toString())
        loadCallback?.onAdFailedToLoad(false)
        // Unlike the success event, this one adds the error message and numeric code.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(startTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", loadAdError.message),
            Pair("errorCode", loadAdError.code.toString()),
            Pair("adUnitId", AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MANAGER, adsDetail)),
            Pair("adFormat", AdsType.NATIVE_AD.value),
            Pair("scriptName", AdsScriptName.NATIVE_ADMOB_NORMAL.value),
            Pair("adName", AdsName.AD_MANAGER.value)
        )
    }
}
