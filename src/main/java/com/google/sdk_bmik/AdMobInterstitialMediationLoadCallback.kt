/*
 * Handles the outcome of an AdMob interstitial mediation load for AdMobInterstitialController.
 * Both outcomes clear the controller's isMediationLoading flag, report to the controller's
 * mediationHelper and send an ad log to SDKTrackingController. That log includes the time elapsed
 * since loadStartTime. On success the ad is stored in the controller as mediationInterAd. It also
 * gets a paid-event listener, so revenue is reported each time AdMob fires a paid event.
 */
package com.google.sdk_bmik

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class AdMobInterstitialMediationLoadCallback(
    private val manager: AdMobInterstitialController,
    private val loadStartTime: Long,
    private val mediationDetail: SdkMediationDetail
) : InterstitialAdLoadCallback() {

    companion object {
        /**
         * Sends one paid event to both the SDK's own tracking and Adjust. AdMob reports value in
         * micros, so it is divided by a million as a double: 2500000 micros becomes 2.5 in
         * adValue.currencyCode.
         */
        private fun trackPaidEvent(interstitialAd: InterstitialAd, adValue: AdValue) {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                interstitialAd.adUnitId,
                interstitialAd.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.INTERSTITIAL,
                "Interstitial"
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // Clear the loading flag before the ad is stored, so the controller does not stay marked
        // as loading after a result arrives.
        manager.isMediationLoading = false
        manager.mediationInterAd = interstitialAd
        // Revenue is tracked per paid event, not at load time, so the listener must be set before
        // the ad is shown.
        interstitialAd?.setOnPaidEventListener { adValue ->
            trackPaidEvent(interstitialAd, adValue)
        }
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair("adUnitId", mediationDetail.adUnitId(AdsName.AD_MOB.value) ?: ""),
            Pair("adFormat", AdsType.FULL_AD.value),
            Pair("scriptName", AdsScriptName.INTERSTITIAL_ADMOB_MEDIATION.value),
            Pair("adName", AdsName.AD_MOB.value)
        )
        logDebugIfEnabled("InterstitialAdMob loadInterAdsMediation onAdLoaded")
        manager.mediationHelper.trackLoaded("", "", "")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Failure also clears the flag, so a later load attempt is not blocked by a stale loading
        // state.
        manager.isMediationLoading = false
        logDebugIfEnabled("InterstitialAdMob loadInterAdsMediation onAdFailedToLoad,$loadAdError")
        manager.mediationHelper.trackLoadFail("", "", "")
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", loadAdError.message),
            Pair("errorCode", loadAdError.code.toString()),
            Pair("adUnitId", mediationDetail.adUnitId(AdsName.AD_MOB.value) ?: ""),
            Pair("adFormat", AdsType.FULL_AD.value),
            Pair("scriptName", AdsScriptName.INTERSTITIAL_ADMOB_MEDIATION.value),
            Pair("adName", AdsName.AD_MOB.value)
        )
    }
}
