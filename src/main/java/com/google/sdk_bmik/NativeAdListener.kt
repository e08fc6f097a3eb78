/*
 * Bridges AdMob native ad events from the Google Mobile Ads AdListener into the SDK. Click, close,
 * impression and open events go to the optional tracking helper. Load success and failure are
 * logged and sent to SDKTrackingController along with the time elapsed since loadStartTime. Only a
 * failure is forwarded to the load listener, and it is passed false.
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

class NativeAdListener(
    private val loadStartTime: Long,
    private val adsDetail: AdsDetail,
    private val listener: AdLoadCallback?,
    private val callback: BaseNativeAds,
    private val trackingHelper: AdsEventForwarderAlt?
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        trackingHelper?.onAdClicked(false)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        trackingHelper?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdsLogger.logDebugIfEnabled(
            "loadExitNativeAds onAdFailedToLoad," + loadAdError.message + " \n" + loadAdError
        )
        // The listener hears about the failure before the tracking log is sent.
        listener?.onAdFailedToLoad(false)

        // Each log entry carries priority 0, the AdMob unit id resolved from adsDetail and the
        // fixed NATIVE_ADMOB_NORMAL script name. The message and errorCode fields appear only on
        // the failure path.
        SDKTrackingController.trackingAdLog(
            "time" to (IkmSdkUtils.minusLoadTime(loadStartTime)).toString(),
            "priority" to 0.toString(),

            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to AdsDetailUnitIdResolver.getAdUnitId(
                AdsName.AD_MOB, adsDetail
            ),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to AdsName.AD_MOB.value
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        trackingHelper?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        SDKTrackingController.trackingAdLog(
            "time" to (IkmSdkUtils.minusLoadTime(loadStartTime)).toString(),
            "priority" to 0.toString(),

            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MOB, adsDetail),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to AdsName.AD_MOB.value
        )
        AdsLogger.logDebugIfEnabled("loadExitNativeAds onAdLoaded")
    }

    /**
     * Opening calls trackingHelper.onAdOpened() with no argument, unlike the click path.
     */
    override fun onAdOpened() {
        super.onAdOpened()
        trackingHelper?.onAdOpened()
    }

}
