/*
 * Listens to one native ad request on the ad manager network and reports what happens to it. A
 * failed load is logged, passed to reloadListener with false, and sent to SDK tracking with the
 * elapsed time, the error message and the error code. A successful load is only tracked and
 * logged. Click, impression, open and close events that follow display are forwarded to
 * exitCallback.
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
 * loadStartTime marks when the request began; each tracking event passes it to
 * IkmSdkUtils.minusLoadTime to fill the time field.
 */
internal class ExitNativeAdListener(
    val loadStartTime: Long,
    val adsDetail: AdsDetail,
    val reloadListener: AdLoadListener?,
    val eventHelper: AdHelper,
    val exitCallback: AdActionListener?,
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdsLogger.logDebugIfEnabled("loadExitNativeAds onAdFailedToLoad," + loadAdError.message + " \n" + loadAdError)
        reloadListener?.onAdFailedToLoad(false)
        // Priority is always sent as "0", and the unit id comes from adsDetail for the ad manager
        // network, so both events of this listener carry the same network, format and script
        // fields.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", loadAdError.message),
            Pair("errorCode", loadAdError.code.toString()),
            Pair(
                "adUnitId",
                AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MANAGER, adsDetail)
            ),
            Pair(
                "adFormat",
                AdsType.NATIVE_AD.value
            ),
            Pair(
                "scriptName",
                AdsScriptName.NATIVE_ADMOB_NORMAL.value
            ),
            Pair("adName", AdsName.AD_MANAGER.value),
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Carries the same fields as the failure event, except that message and errorCode are
        // absent and the status is LOADED.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair(
                "adUnitId",
                AdsDetailUnitIdResolver.getAdUnitId(AdsName.AD_MANAGER, adsDetail)
            ),
            Pair(
                "adFormat",
                AdsType.NATIVE_AD.value
            ),
            Pair(
                "scriptName",
                AdsScriptName.NATIVE_ADMOB_NORMAL.value
            ),
            Pair("adName", AdsName.AD_MANAGER.value),
        )
        AdsLogger.logDebugIfEnabled("loadExitNativeAds onAdLoaded")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // Each forwarded event passes false as its flag, except onAdOpened, which takes no
        // argument.
        exitCallback?.onAdClicked(false)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        exitCallback?.onAdImpression(false)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        exitCallback?.onAdOpened()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        exitCallback?.onAdClosed(false)
    }
}
