/*
 * Handles the result of one Ad Manager interstitial load for a given screen. The tracking screen,
 * script name, start time and unit id are fixed at construction. On success it stores the ad on
 * the controller, hooks up revenue reporting, informs the backup config and iListener, and writes
 * a log. On failure it reports the same way and clears controller.fullAd. On both paths,
 * setFullShowing(false) runs before iListener is told.
 */
package com.google.sdk_bmik

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * Load callback for one Ad Manager interstitial request, the Ad Manager twin of
 * AdMobInterstitialFullLoadCallback. Either outcome releases the controller's loading guard.
 */
class AdManagerInterstitialLoadCallback(
    private val controller: InterstitialAdController,
    private val screen: String,
    private val trackingScreen: String,
    private val scriptName: AdsScriptName,
    private val loadStartTime: Long,
    private val adUnitId: String
) : AdManagerInterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        // Stored before iListener.onAdLoaded runs, so the listener can find the ad on the
        // controller.
        controller.fullAd = interstitialAd
        interstitialAd.setOnPaidEventListener { adValue ->
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            // valueMicros counts millionths of the currency unit: 1_500_000 micros becomes 1.5.
            adjustAdRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                adValue.valueMicros / 1_000_000.0,
                adValue.currencyCode,
                interstitialAd.adUnitId,
                interstitialAd.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.INTERSTITIAL,
                "Interstitial"
            )
            // Adjust receives the same amount, after the SDK's own paid-ad tracking call.
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        AdsLogger.logDebugIfEnabled("InterstitialAdGam LoadFullAdmob: onAdLoaded $screen")
        // Tracked on adManagerBackupConfig, using trackingScreen rather than screen.
        controller.adManagerBackupConfig.trackLoaded(AdsName.AD_MANAGER.value, trackingScreen, scriptName.value)
        controller.setFullShowing(false)
        // The listener receives screen, the AD_MANAGER name and trackingScreen, in that order.
        controller.iListener.onAdLoaded(screen, AdsName.AD_MANAGER.value, trackingScreen)
        // The unit id is trimmed for the log, so surrounding whitespace does not appear in it;
        // priority is always "0".
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adUnitId.trim(),
            "adFormat" to AdsType.FULL_AD.value,
            "scriptName" to scriptName.value,
            "adName" to AdsName.AD_MANAGER.value,
        )
    }

    /**
     * Order on failure: debug log, backup-config tracking, setFullShowing(false),
     * iListener.onAdFailed, then clearing fullAd and writing the fail log.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdsLogger.logDebugIfEnabled("InterstitialAdGam onAdFailedToLoad: ${loadAdError.message}")
        controller.adManagerBackupConfig.trackLoadFail(AdsName.AD_MANAGER.value, trackingScreen, scriptName.value)
        controller.setFullShowing(false)
        controller.iListener.onAdFailed(screen, AdsName.AD_MANAGER.value, trackingScreen)
        // Drops any ad kept from an earlier load, after the listener has already been told of the
        // failure.
        controller.fullAd = null
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to adUnitId.trim(),
            "adFormat" to AdsType.FULL_AD.value,
            "scriptName" to scriptName.value,
            "adName" to AdsName.AD_MANAGER.value,
        )
    }
}
