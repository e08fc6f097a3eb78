/*
 * Loads AppLovin MAX rewarded ads. Before each load it attaches a revenue listener and a
 * RewardedMaxAdCallback, and it may add a cached Amazon bid response or error as local extra
 * parameters. Revenue goes to Adjust and to SDK tracking through the companion's
 * trackRewardedRevenue.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.tracking.SDKTrackingController

class MaxRewardedManager {

    var rewardedAd: MaxRewardedAd? = null

    /**
     * Returns false when no ad has been created yet.
     */
    fun isAdReady() = rewardedAd?.isReady ?: false

    fun loadRewardedAd(
        activity: Activity,
        screen: String,
        idAds: String,
        trackingScreen: String,
        callback: RewardedAdsCallback
    ) {
        // Each call replaces rewardedAd with the MAX instance for idAds.
        rewardedAd = MaxRewardedAd.getInstance(idAds, activity)
        rewardedAd?.setRevenueListener { ad ->
            trackRewardedRevenue(idAds, ad)
        }
        // The start time is taken just before the listener is set, and the callback uses it to
        // measure load duration.
        val loadTime = System.currentTimeMillis()
        rewardedAd?.setListener(
            RewardedMaxAdCallback(callback, screen, trackingScreen, loadTime, idAds)
        )
        try {
            // An Amazon bid is reused only while it is younger than 240 seconds
            val dtbAdResponse = if (AdsConfigHolder.cachedAmazonResponse != null) {
                // Example: a bid cached 100 s ago is reused. At 300 s it is stale, so a new fetch
                // starts and this load goes ahead without a bid.
                if (System.currentTimeMillis() - (AdsConfigHolder.cachedAmazonResponse?.first ?: 0L) < 240000L) {
                    AdsConfigHolder.cachedAmazonResponse?.second
                } else {
                    AdsConfigHolder.fetchAmazonAd()
                    null
                }
            } else {
                AdsConfigHolder.fetchAmazonAd()
                null
            }
            if (dtbAdResponse != null) {
                rewardedAd?.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
            } else if (AdsConfigHolder.amazonAdError != null) {
                rewardedAd?.setLocalExtraParameter("amazon_ad_error", AdsConfigHolder.amazonAdError)
            }
        } catch (ignored: Throwable) {
        }
        rewardedAd?.loadAd()
    }

    companion object {
        var instance: MaxRewardedManager? = null

        fun trackRewardedRevenue(idAds: String, ad: MaxAd) {
            // Revenue is reported in USD to Adjust, then to the SDK's revenue measurement and to a
            // custom paid-ad event.
            val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
            adjustAdRevenue.setRevenue(ad.revenue, "USD")
            adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
            adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
            adjustAdRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adjustAdRevenue)
            SDKTrackingController.measureAdRevenue(
                "applovin",
                ad.adUnitId,
                ad.format.label,
                ad.networkName,
                ad.revenue
            )
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MAX, "Applovin", ad.revenue, "USD",
                idAds,
                ad.networkName ?: "unknown", AdsPlatformFormatName.REWARDED_VIDEO, "Rewarded_Video"
            )
        }
    }
}
