/*
 * Forwards Google Mobile Ads native ad events for an Ad Manager unit to the SDK's own listeners
 * and tracking. Click, close, impression and open events go to the optional action listener. A
 * load failure notifies the optional load listener and sends a LOAD_FAIL tracking record. A
 * successful load sends a LOADED record. Each override calls the superclass first.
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

/**
 * loadStartTime sets the "time" field of both tracking records; a null listener just drops its
 * notifications through the safe calls.
 */
class AdManagerNativeAdListener(
    private val loadStartTime: Long,
    private val adsDetail: AdsDetail,
    private val loadCallback: AdLoadListener?,
    private val adsSettings: AdHelper,
    private val eventCallback: AdActionListener?,
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Click, close and impression events all pass false to the action listener.
        eventCallback?.onAdClicked(false)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        eventCallback?.onAdClosed(false)

    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        AdsLogger.logDebugIfEnabled("Native Ads mod onAdFailedToLoad,${adError.message} \n$adError")

        // The load listener hears of the failure before tracking runs; the record carries the
        // error's message and its numeric code as a string.
        loadCallback?.onAdFailedToLoad(false)
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to adError.message,
            "errorCode" to adError.code.toString(),
            "adUnitId" to AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MANAGER, adsDetail),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to AdsName.AD_MANAGER.value,
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        eventCallback?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Same fields as the failure record, without message and errorCode; the load listener is
        // not called on this path.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MANAGER, adsDetail),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to AdsName.AD_MANAGER.value,
        )

        AdsLogger.logDebugIfEnabled("Native Ads mod onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        eventCallback?.onAdOpened()
    }

}
