/*
 * Handles the result of one AdMob interstitial floor in a parallel multi-floor load. Every floor's
 * callback shares one counter and compares it to floorCount, so only the last finishing floor
 * delivers the final outcome. Before that, a floor reports success early if an entry ahead of its
 * own in the loader's loaded-ad list is already loaded. Paid events on a loaded ad are converted
 * from micros and reported to both the SDK tracker and Adjust.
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
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.jvm.internal.Ref

/**
 * counter is shared by reference across all floors of one load; floorCount is how many callbacks
 * will increment it.
 */
class InterstitialMobLoadCallback(
    val loader: AdMobInterstitialController,
    val floorDetail: AdsFloorDetail,
    val counter: Ref.IntRef,
    val floorCount: Int,
    val callback: AdLoadCallback
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        interstitialAd.setOnPaidEventListener {
            trackPaidEvent(interstitialAd, it)
        }
        val adIdLoad = AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MOB, floorDetail)
        loader.addLoadedAd(
            BaseLoadedAdsDto(
                adIdLoad,
                true,
                interstitialAd,
                floorDetail.priority
            )
        )
        SdkLog.logDebugIfEnabled("InterstitialAdMob fetAdsParallel onAdLoaded add ads priority=${floorDetail.priority}")
        SdkLog.logDebugIfEnabled("InterstitialAdMob fetAdsParallel onAdLoaded priority=${floorDetail.priority}")
        // Counts this floor as finished whether it loaded or failed; e.g. with floorCount 3, the
        // third completion makes the counter 3 and takes the final branch.
        counter.element++
        if (counter.element == floorCount) {
            loader.setInterAdsShowing(false)
            AdsCallbackHelper.notifyAdLoaded(callback)
        } else {
            // indexOfFirst yields -1 when no entry matches this floor's ad unit id, which makes
            // the range below empty and skips the early notification.
            val indexCurrent =
                loader.getLoadedAds()
                    .indexOfFirst { it.adId == floorDetail.adUnitId(AdsName.AD_MOB.value) }
            // Any loaded entry at an index before this floor's own is enough to report success
            // without waiting for the remaining floors.
            val hasHigherLoaded =
                (0 until indexCurrent).any { loader.getLoadedAds().getOrNull(it)?.isLoaded == true }
            if (hasHigherLoaded) {
                loader.setInterAdsShowing(false)
                AdsCallbackHelper.notifyAdLoaded(callback)
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        counter.element++
        if (counter.element == floorCount) {
            loader.setInterAdsShowing(false)
            val hasAnyLoaded = loader.getLoadedAds().any { it.isLoaded }
            if (hasAnyLoaded) {
                AdsCallbackHelper.notifyAdLoaded(callback)
            } else {
                AdsCallbackHelper.notifyLoadFailed(callback)
            }
        } else {
            val indexCurrent =
                loader.getLoadedAds()
                    .indexOfFirst { it.adId == floorDetail.adUnitId(AdsName.AD_MOB.value) }
            val hasHigherLoaded =
                (0 until indexCurrent).any { loader.getLoadedAds().getOrNull(it)?.isLoaded == true }
            if (hasHigherLoaded) {
                loader.setInterAdsShowing(false)
                AdsCallbackHelper.notifyAdLoaded(callback)
            }
        }
        SdkLog.logDebugIfEnabled("InterstitialAdMob fetAdsParallel onAdFailedToLoad priority=${floorDetail.priority},$loadAdError")
    }

    companion object {
        fun trackPaidEvent(interstitialAd: InterstitialAd, it: AdValue) {
            val adjustAdRevenue =
                AdjustAdRevenue("admob_sdk")
            // Revenue arrives in micros, so 1,500,000 micros becomes 1.5 in the given currency.
            adjustAdRevenue.setRevenue(it.valueMicros / 1000000.0, it.currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MOB,
                "Admob",
                it.valueMicros / 1000000.0,
                it.currencyCode,
                interstitialAd.adUnitId,
                interstitialAd.responseInfo.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.INTERSTITIAL,
                "Interstitial"
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
    }
}
