/*
 * Receives AppLovin MAX interstitial callbacks and forwards each one to the shared event tracker,
 * tagged with the MAX ad name and the script name. Display-side events (click, show, show failure,
 * impression, dismiss) identify the ad by the second element of the manager's placeholder pair.
 * Load events identify it by the ad label given at construction. Load success and failure also
 * send a tracking log with the time elapsed since loadStartTime, the status, the ad unit and the
 * format.
 */
package com.google.sdk_bmik

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils

/**
 * loadStartTime is the moment the load began and feeds the elapsed-time field of both load logs,
 * so it has to be taken before the load request is made.
 */
internal class MaxInterstitialListener(
    private val logTag: String,
    private val eventTracker: AdsEventListener,
    private val adLabel: String?,
    private val scriptName: AdsScriptName,
    private val loadStartTime: Long,
    private val adUnitId: String?,
    private val adInfo: MaxInterstitialManager,
) : MaxAdListener {

    override fun onAdClicked(ad: MaxAd) {
        eventTracker.onAdClicked(AdsName.AD_MAX.value, adInfo.placeholderPair.second, scriptName.value)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        eventTracker.onAdShowFailed(AdsName.AD_MAX.value, adInfo.placeholderPair.second, scriptName.value)
        AdsLogger.logDebugIfEnabled("InterstitialMax onAdDisplayFailed MAX:$logTag")
    }

    /**
     * One display is reported twice, first as shown and then as an impression.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        AdsLogger.logDebugIfEnabled("InterstitialMax onAdDisplayed MAX:$logTag")
        eventTracker.onAdShowed(AdsName.AD_MAX.value, adInfo.placeholderPair.second, scriptName.value)
        eventTracker.onAdImpression(AdsName.AD_MAX.value, adInfo.placeholderPair.second, scriptName.value)
    }

    override fun onAdHidden(ad: MaxAd) {
        eventTracker.onAdDismissed(AdsName.AD_MAX.value, adInfo.placeholderPair.second, scriptName.value)
        AdsLogger.logDebugIfEnabled("InterstitialMax onAdHidden MAX:$logTag")
    }

    /**
     * The adUnitId parameter shadows the property, so the log reads this.adUnitId, the constructor
     * value, not the id MAX passes in. The logged scriptName is the fixed in-app normal value, not
     * the constructor's scriptName.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        eventTracker.onAdFailed(AdsName.AD_MAX.value, adLabel.orEmpty(), scriptName.value)
        AdsLogger.logDebugIfEnabled("InterstitialMax onAdLoadFailed MAX:$logTag,error:$error")
        SDKTrackingController.trackingAdLog(
            *arrayOf(
                Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
                Pair("priority", 0.toString()),
                Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
                Pair("message", error.message),
                Pair("errorCode", error.code.toString()),
                Pair("adUnitId", this.adUnitId?.trim() ?: ""),
                Pair("adFormat", AdsType.FULL_AD.value),
                Pair("scriptName", AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL.value),
                Pair("adName", AdsName.AD_MAX.value),
            )
        )
    }

    /**
     * This log matches the failure log without message and error code. Here adUnitId means the
     * property, because the callback parameter is a MaxAd. Priority is always logged as 0.
     */
    override fun onAdLoaded(ad: MaxAd) {
        AdsLogger.logDebugIfEnabled("InterstitialMax onAdLoaded MAX:$logTag")
        eventTracker.onAdLoaded(AdsName.AD_MAX.value, adLabel.orEmpty(), scriptName.value)
        SDKTrackingController.trackingAdLog(
            *arrayOf(
                Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
                Pair("priority", 0.toString()),
                Pair("adStatus", StatusAdsResult.LOADED.value),
                Pair("adUnitId", adUnitId?.trim() ?: ""),
                Pair("adFormat", AdsType.FULL_AD.value),
                Pair("scriptName", AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL.value),
                Pair("adName", AdsName.AD_MAX.value),
            )
        )
    }
}
