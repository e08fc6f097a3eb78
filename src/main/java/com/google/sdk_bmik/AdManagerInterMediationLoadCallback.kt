/*
 * Receives the result of one Ad Manager interstitial request on the mediation path of
 * InterstitialAdController. On success it stores the ad as the controller's floorAd and attaches a
 * paid-event listener that reports revenue twice. It then writes a load log and calls
 * mediationConfig.trackLoaded. On failure it writes a load-fail log with the error's message and
 * code. Both logs measure elapsed time from the loadStartTime given at construction.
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
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class AdManagerInterMediationLoadCallback(private val loader: InterstitialAdController, private val loadStartTime: Long, private val mediationDetail: SdkMediationDetail) : AdManagerInterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        // Cleared in both the loaded and failed paths, so the loading flag does not stay set after
        // either result.
        loader.isMediationLoading = false
        // A failure does not touch floorAd, so an ad stored by an earlier success stays in place.
        loader.floorAd = interstitialAd
        // Revenue is reported per paid event on the loaded ad, not at load time.
        interstitialAd.setOnPaidEventListener { adValue ->
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            // valueMicros counts millionths of the currency unit, so 2500 micros becomes 0.0025.
            adjustAdRevenue.setRevenue(
                (adValue.valueMicros / 1e6),
                adValue.currencyCode
            )
            // Reports the same converted amount, along with the ad's unit id and its mediation
            // adapter class name, or "unknown" when that name is null.
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                adValue.valueMicros / 1e6,
                adValue.currencyCode,
                interstitialAd.adUnitId,
                interstitialAd.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.INTERSTITIAL,
                "Interstitial"
            )
            // Adjust is told only after the custom paid-ad tracking call has been made.
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        // Tracking Log
        val adLoadKey = AdsName.AD_MANAGER
        // Priority is fixed at "0"; the unit id comes from mediationDetail under the AD_MANAGER
        // key, or "" if there is none.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to 0.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to (mediationDetail.adUnitId(adLoadKey.value) ?: ""),
            "adFormat" to AdsType.FULL_AD.value,
            "scriptName" to AdsScriptName.INTERSTITIAL_ADMOB_MEDIATION.value,
            "adName" to adLoadKey.value
        )
        AdsLogger.logDebugIfEnabled("InterstitialAdGam loadInterAdsMediation onAdLoaded")
        // Loaded and failed tracking both pass empty strings for all three fields.
        loader.mediationConfig.trackLoaded("", "", "")
    }

    /**
     * Order on failure: clear the flag, write the debug log, report to mediationConfig, then write
     * the tracking log.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.isMediationLoading = false
        AdsLogger.logDebugIfEnabled("InterstitialAdGam loadInterAdsMediation onAdFailedToLoad,$loadAdError")
        loader.mediationConfig.trackLoadFail("", "", "")
        // Tracking Log
        val loadFailKey = AdsName.AD_MANAGER
        // Same fields as the loaded log, plus the error's message and its numeric code as text.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to 0.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to (mediationDetail.adUnitId(loadFailKey.value) ?: ""),
            "adFormat" to AdsType.FULL_AD.value,
            "scriptName" to AdsScriptName.INTERSTITIAL_ADMOB_MEDIATION.value,
            "adName" to loadFailKey.value
        )
    }
}
