/*
 * Handles the outcome of loading a backup Ad Manager interstitial for an InterstitialAdController.
 * On success it clears the owner's loading flag, stores the ad as the owner's mediationAd,
 * attaches a paid-event listener that reports revenue, and logs a loaded event. On failure it
 * clears the flag and logs a load-fail event with the error message and code. Both paths report
 * the time taken since loadStartTime and the unit id that backUpAds gives for the Ad Manager
 * network.
 */
package com.google.sdk_bmik

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

internal class AdManagerInterBackupLoadCallback(
    private val owner: InterstitialAdController,
    private val loadStartTime: Long,
    private val backUpAds: BackUpAdsDto
) : AdManagerInterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        // The flag is cleared before anything else in both callbacks, so the owner stops seeing a
        // load in progress even if later tracking throws.
        owner.isFullLoading = false
        owner.mediationAd = interstitialAd
        // Revenue is converted from micros to currency units, so 1,500,000 micros becomes 1.5.
        // That amount goes to the SDK tracker first and then to Adjust.
        interstitialAd?.setOnPaidEventListener { adValue ->
            val revenue = AdjustAdRevenue("admob_sdk").apply {
                setRevenue(
                    adValue.valueMicros / 1_000_000.toDouble(),
                    adValue.currencyCode
                )
            }
            // A null mediation adapter class name is reported as "unknown".
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                adValue.valueMicros / 1_000_000.toDouble(),
                adValue.currencyCode,
                interstitialAd.adUnitId,
                interstitialAd.responseInfo.mediationAdapterClassName
                    ?: "unknown",
                AdsPlatformFormatName.INTERSTITIAL,
                "Interstitial"
            )
            Adjust.trackAdRevenue(revenue)
        }
        SdkLog.logDebugIfEnabled("InterstitialAdGam loadFullAdsWithId AD_MANAGER onAdLoaded")
        owner.adManagerConfig.trackLoaded(
            AdsName.AD_MANAGER.value,
            "",
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )
        // Priority is fixed at 0 for this backup load. The time value is derived from
        // loadStartTime by IkmSdkUtils.minusLoadTime.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to 0.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to backUpAds.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.FULL_AD.value,
            "scriptName" to AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.isFullLoading = false
        SdkLog.logDebugIfEnabled("InterstitialAdGam loadFullAdsWithId AD_MANAGER onAdFailedToLoad,$loadAdError")
        // A failure leaves owner.mediationAd untouched, so any ad stored by an earlier success
        // stays in place.
        owner.adManagerConfig.trackLoadFail(
            AdsName.AD_MANAGER.value,
            "",
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to 0.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to backUpAds.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.FULL_AD.value,
            "scriptName" to AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }
}
