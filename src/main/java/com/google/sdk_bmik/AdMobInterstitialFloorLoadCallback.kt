/*
 * Handles the result of one AdMob interstitial load for a single floor. On success it attaches a
 * paid-event listener that reports revenue to Adjust and to the SDK tracker. It then stores the ad
 * in the controller with the floor's priority and signals nextCallback as loaded. On failure it
 * only logs and signals nextCallback as failed, so each outcome notifies nextCallback once.
 */
package com.google.sdk_bmik

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

/**
 * detail supplies both the unit id and the priority stored with the loaded ad.
 */
internal class AdMobInterstitialFloorLoadCallback(
    private val controller: AdMobInterstitialController,
    private val detail: AdsFloorDetail,
    private val nextCallback: AdMobFloorLoader
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // Each paid event is reported both to Adjust and to the SDK tracker.
        interstitialAd.onPaidEventListener =
            OnPaidEventListener { adValue ->
                val adRevenue = AdjustAdRevenue("admob_sdk")
                // valueMicros is in millionths of the currency unit, so 1500000 micros becomes
                // 1.5.
                adRevenue.setRevenue(
                    adValue.valueMicros / 1000000.0,
                    adValue.currencyCode
                )
                // The same converted amount goes to the SDK tracker, and a null mediation adapter
                // class name is logged as unknown.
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
                // Adjust receives the revenue only after the SDK tracker call has returned.
                Adjust.trackAdRevenue(adRevenue)
            }
        logDebugIfEnabled("InterstitialAdMob : " + StatusAdsResult.LOADED)
        // true marks the stored entry as already loaded.
        val baseLoadedAds = BaseLoadedAdsDto(
            AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MOB, detail),
            true,
            interstitialAd,
            detail.priority
        )
        // The ad is stored with its floor priority before nextCallback is told, so the next step
        // already sees it.
        controller.addLoadedAd(baseLoadedAds)
        logDebugIfEnabled("InterstitialAdMob loadAdsNext onAdLoaded add ads priority=${detail.priority}")
        logDebugIfEnabled("InterstitialAdMob loadAdsNext onAdLoaded priority=${detail.priority}")
        AdsCallbackHelper.notifyAdLoaded(nextCallback)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The error text appears only in this debug log and in no tracking event.
        logDebugIfEnabled("InterstitialAdMob loadAdsNext onAdFailedToLoad priority=${detail.priority},$loadAdError")
        // On failure nothing is stored, and nextCallback is still notified.
        AdsCallbackHelper.notifyLoadFailed(nextCallback)
    }
}
