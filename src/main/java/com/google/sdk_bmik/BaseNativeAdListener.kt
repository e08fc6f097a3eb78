/*
 * A Google Mobile Ads listener for a native ad load. It records a tracking event when the load
 * succeeds or fails. It forwards click, impression, open and close events to an optional
 * AdsListener. A failed load is also reported to an optional AdLoadListener. Each tracking event
 * has a fixed priority "0", the time elapsed since loadStartTime, and the AD_MANAGER unit id taken
 * from backUpAds.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * loadStartTime is the moment the load began, and each tracking event reports the time elapsed
 * since then; adsHelper is held but not read here.
 */
internal class BaseNativeAdListener(
    private val loadStartTime: Long,
    private val backUpAds: BackUpAdsDto,
    private val listener: AdLoadListener?,
    private val adsHelper: AdHelper,
    private val callback: AdsListener?
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        val adsName = AdsName.AD_MANAGER
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to backUpAds.adUnitId(adsName.value).trim(),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to adsName.value
        )
        AdsLogger.logDebugIfEnabled("BaseNativeAds loadDefaultAd Native Ads mod onAdLoaded")
    }

    /**
     * This logs the error, then notifies the load listener with false, then sends a LOAD_FAIL
     * event with the SDK's message and numeric code.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdsLogger.logDebugIfEnabled(
            "BaseNativeAds loadDefaultAd Native Ads mod onAdFailedToLoad," +
                "${loadAdError.message} \n$loadAdError"
        )
        listener?.onAdFailedToLoad(false)
        val adsName = AdsName.AD_MANAGER
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to backUpAds.adUnitId(adsName.value).trim(),
            "adFormat" to AdsType.NATIVE_AD.value,
            "scriptName" to AdsScriptName.NATIVE_ADMOB_NORMAL.value,
            "adName" to adsName.value
        )
    }

    /**
     * The click, impression and close forwards all pass false to the callback, while onAdOpened
     * passes no argument; a null callback makes each a no-op.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        callback?.onAdClicked(false)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        callback?.onAdImpression(false)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        callback?.onAdOpened()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        callback?.onAdClosed(false)
    }
}
