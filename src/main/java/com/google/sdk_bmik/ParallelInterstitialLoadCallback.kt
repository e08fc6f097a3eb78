/*
 * Handles the result of one interstitial request among totalAdCount requests sent in parallel,
 * which all share loadCounter and the controller's loadedAds list. Each loaded ad is stored with
 * its floor priority and gets a paid-event hook that reports revenue to SDK tracking and Adjust.
 * The shared callback is told the round succeeded once every request has answered, or earlier when
 * an entry listed higher in loadedAds has already loaded. It is told of failure only when all
 * requests have answered and none loaded. Each path that notifies first calls
 * setInterShowing(false).
 */
package com.google.sdk_bmik

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import kotlin.jvm.internal.Ref

internal class ParallelInterstitialLoadCallback(
    private val adsManager: InterstitialAdController,
    private val floorDetail: AdsFloorDetail,
    private val loadCounter: Ref.IntRef,
    private val totalAdCount: Int,
    private val callback: AdMobFlrLoadListener,
) : AdManagerInterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        // Revenue events of this ad go to trackPaidEvent together with the ad itself, which
        // supplies the unit id and the adapter name.
        interstitialAd.onPaidEventListener = OnPaidEventListener { trackPaidEvent(interstitialAd, it) }
        adsManager.addLoadedAd(
            BaseLoadedAdsDto(
                AdUnitIdResolver.resolveAdUnitId(
                    AdsName.AD_MANAGER,
                    floorDetail
                ),
                true,
                interstitialAd,
                floorDetail.priority,
            )
        )
        AdsLogger.logDebugIfEnabled(
            "InterstitialAdGam fetAdsParallel onAdLoaded add ads priority=" + floorDetail.priority
        )
        AdsLogger.logDebugIfEnabled(
            "InterstitialAdGam fetAdsParallel onAdLoaded priority=" + floorDetail.priority
        )

        // The pre-increment counts this answer first: with totalAdCount 3, the third answer to
        // arrive raises the counter to 3 and ends the round here.
        if (++loadCounter.element == totalAdCount) {
            adsManager.setInterShowing(false)
            AdsCallbackHelper.notifyAdLoaded(callback)
            return
        }

        // Finish early if an ad listed before this one has already loaded.
        val currentIndex = adsManager.loadedAds.indexOfFirst {
            it.adId == floorDetail.adUnitId(AdsName.AD_MANAGER.value)
        }
        // If this floor's unit id is not found, indexOfFirst gives -1, the range 0 until -1 is
        // empty, and no early notice is sent.
        val hasEarlierLoadedAd = (0 until currentIndex).any { index ->
            val entry = adsManager.loadedAds.getOrNull(index)
            entry?.isLoaded == true
        }
        if (hasEarlierLoadedAd) {
            adsManager.setInterShowing(false)
            AdsCallbackHelper.notifyAdLoaded(callback)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Failures count toward totalAdCount just as loads do, so the round still ends when the
        // last request answers.
        loadCounter.element++

        if (loadCounter.element == totalAdCount) {
            adsManager.setInterShowing(false)
            // At the last answer, any entry marked loaded in loadedAds makes the round a success,
            // even if this request failed.
            if (adsManager.loadedAds.any { it.isLoaded }) {
                AdsCallbackHelper.notifyAdLoaded(callback)
            } else {
                AdsCallbackHelper.notifyLoadFailed(callback)
            }
        } else {
            val currentIndex = adsManager.loadedAds.indexOfFirst {
                it.adId == floorDetail.adUnitId(AdsName.AD_MANAGER.value)
            }
            val hasEarlierLoadedAd = (0 until currentIndex).any { index ->
                adsManager.loadedAds.getOrNull(index)?.isLoaded == true
            }

            if (hasEarlierLoadedAd) {
                adsManager.setInterShowing(false)
                AdsCallbackHelper.notifyAdLoaded(callback)
            }
        }

        AdsLogger.logDebugIfEnabled(
            "InterstitialAdGam fetAdsParallel onAdFailedToLoad priority=" +
                floorDetail.priority + "," + loadAdError
        )
    }

    private companion object {
        fun trackPaidEvent(ad: AdManagerInterstitialAd, adValue: AdValue) {
            // Revenue is converted from micros to currency units, so 1,500,000 micros becomes 1.5.
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                adValue.valueMicros.div(1000000.0),
                adValue.currencyCode
            )

            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                adValue.valueMicros.div(1000000.0),
                adValue.currencyCode,
                ad.adUnitId,
                ad.responseInfo.mediationAdapterClassName
                    ?: "unknown",
                AdsPlatformFormatName.INTERSTITIAL,
                "Interstitial",
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
    }
}
