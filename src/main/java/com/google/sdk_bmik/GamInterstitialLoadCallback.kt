/*
 * Receives the outcome of one Ad Manager interstitial request for a single floor. On success it
 * attaches revenue tracking to the ad, wraps the ad with the resolved ad unit and the floor's
 * priority, and queues it on the interstitial controller. It then notifies the caller. On failure
 * it only logs and reports the failure through the same callback helper.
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
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

internal class GamInterstitialLoadCallback(
    private val adsQueue: InterstitialAdController,
    private val floorDetail: AdsFloorDetail,
    private val loadCallback: AdLoadCallback,
) : AdManagerInterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        // Paid events report the same revenue to both Adjust and the SDK tracker. The mediation
        // adapter name falls back to "unknown" when it is absent.
        interstitialAd.setOnPaidEventListener { value ->
            val adjustAdRev = AdjustAdRevenue("admob_sdk")
            // The value arrives in micros, so 1,500,000 becomes 1.5 in the reported currency.
            val revenue = value.valueMicros / 1000000.0
            val currencyCode = value.currencyCode
            adjustAdRev.setRevenue(revenue, currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                value.valueMicros / 1000000.0,
                value.currencyCode,
                interstitialAd.adUnitId,
                interstitialAd.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.INTERSTITIAL,
                "Interstitial",
            )
            Adjust.trackAdRevenue(adjustAdRev)
        }

        SdkLog.logDebugIfEnabled("InterstitialAdGam : ${StatusAdsResult.LOADED}")

        val adUnitCurrent = AdUnitIdResolver.resolveAdUnitId(
            AdsName.AD_MANAGER,
            floorDetail
        )
        // The loaded ad is queued before the callback fires, so a listener reacting to the load
        // can already find it in the queue.
        adsQueue.addLoadedAd(
            BaseLoadedAdsDto(
                adUnitCurrent,
                true,
                interstitialAd,
                floorDetail.priority
            )
        )
        SdkLog.logDebugIfEnabled("InterstitialAdGam loadAdsNext onAdLoaded add ads priority=${floorDetail.priority}")
        SdkLog.logDebugIfEnabled("InterstitialAdGam loadAdsNext onAdLoaded priority=${floorDetail.priority}")
        AdsCallbackHelper.notifyAdLoaded(loadCallback)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        SdkLog.logDebugIfEnabled("InterstitialAdGam loadAdsNext onAdFailedToLoad priority=${floorDetail.priority}," + loadAdError)
        // The error itself is only logged, and the callback receives no details of it.
        AdsCallbackHelper.notifyLoadFailed(loadCallback)
    }
}
