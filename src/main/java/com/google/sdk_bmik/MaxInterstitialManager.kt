/*
 * Loads an AppLovin MAX interstitial and reports the outcome to a MaxAdsListener, tracking the
 * start, success and failure of the load with elapsed time and a fixed priority of 1. A single MAX
 * ad object is kept. If it is ready, the caller is answered at once; otherwise the object is
 * destroyed and replaced, any Amazon bid response or error held in AdsConfigHolder is attached,
 * and a new load starts. Paid events from the ad go to Adjust and the SDK tracking controller
 * through trackMaxRevenue.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils

class MaxInterstitialManager {

    /**
     * Null until the first load. It is replaced, never reloaded, whenever it is missing or not
     * ready.
     */
    var maxInterstitial: MaxInterstitialAd? = null

    val placeholderPair: Pair<String, String> = Pair("unknown", "unknown")


    /**
     * Callers see success as onAdLoaded. Every failure path is reported as onAdClosed: a failed
     * load, a failed display, a held ad that is not ready, or a thrown exception.
     */
    fun loadMaxInterstitial(
        activity: Activity,
        param: String,
        adUnitId: String?,
        trackingScreen: String,
        scriptName: AdsScriptName,
        listener: MaxAdsListener
    ) {
        try {
            // Set once per load and read by the callbacks below to compute the elapsed time.
            var loadStart: Long
            // A held ad that is not ready is treated like no ad. For example, a second call made
            // while the first load is still pending destroys that ad and starts again.
            if (this.maxInterstitial == null || this.maxInterstitial?.isReady() == false) {
                /**
                 * tracking start load ads full
                 */
                SDKTrackingController.trackingAllAds(
                    ActionAdsName.FULL, StatusAdsResult.START_LOAD, trackingScreen,
                    ActionWithAds.LOAD_ADS, AdsName.AD_MAX.value, scriptName.value
                )
                // The old object is destroyed before it is replaced, so two loads are never kept
                // alive together.
                this.maxInterstitial?.destroy()
                // The id is trimmed before use, and a null id stays null. The revenue listener
                // captures the untrimmed outer id.
                this.maxInterstitial = MaxInterstitialAd(adUnitId?.trim(), activity).apply {
                    setRevenueListener { ad: MaxAd ->
                        trackMaxRevenue(adUnitId, ad)
                    }
                }
                // The clock starts after the ad object is built, so build time is not counted in
                // the load time.
                loadStart = System.currentTimeMillis()
                this.maxInterstitial?.setListener(object : MaxAdListener {
                        // The caller is notified before tracking runs. If minusLoadTime gives
                        // 2500, trackingAllAds gets 2500 / 1000 and the ad log gets "2500".
                        override fun onAdLoaded(ad: MaxAd) {
                            if (listener != null) {
                                listener.onAdLoaded(
                                    param,
                                    AdsName.AD_MAX.value,
                                    trackingScreen
                                )
                            }
                            AdsLogger.logDebugIfEnabled("InterstitialMax  MaxInterstitialListener loadMAXIntertial: onAdLoaded")

                            /**
                             * tracking load full ads success
                             */
                            SDKTrackingController.trackingAllAds(
                                ActionAdsName.FULL, StatusAdsResult.LOAD_SUCCESS, trackingScreen,
                                ActionWithAds.LOAD_ADS, AdsName.AD_MAX.value, scriptName.value,
                                loadTime = IkmSdkUtils.minusLoadTime(loadStart) / 1000,
                                priority = 1
                            )
                            SDKTrackingController.trackingAdLog(
                                "time" to IkmSdkUtils.minusLoadTime(loadStart).toString(),
                                "priority" to 1.toString(),
                                "adStatus" to StatusAdsResult.LOADED.value,
                                "adUnitId" to (adUnitId ?: "unknown"),
                                "adFormat" to AdsType.INTERSTITIAL_AD.value,
                                "scriptName" to AdsScriptName.INTERSTITIAL_MAX.value,
                                "adName" to AdsName.AD_MAX.value
                            )

                        }

                        // This parameter shadows the outer adUnitId, so the ad log below records
                        // the id reported by MAX rather than the id given to loadMaxInterstitial.
                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            AdsLogger.logDebugIfEnabled("InterstitialMax  MaxInterstitialListener loadMAXIntertial: onAdLoadFailed errorCode=${error.code} errorMessage=${error.message}")
                            if (listener != null) {
                                // A load failure is reported as onAdClosed, so callers treat
                                // closed as "no ad".
                                listener.onAdClosed(
                                    param,
                                    AdsName.AD_MAX.value,
                                    trackingScreen
                                )
                            }

                            /**
                             * tracking load full ads fail
                             */
                            SDKTrackingController.trackingAllAds(
                                ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL, trackingScreen,
                                ActionWithAds.LOAD_ADS, AdsName.AD_MAX.value, scriptName.value,
                                loadTime = IkmSdkUtils.minusLoadTime(loadStart) / 1000,
                                priority = 1,
                                failReason = error.message
                            )
                            SDKTrackingController.trackingAdLog(
                                "time" to IkmSdkUtils.minusLoadTime(loadStart).toString(),
                                "priority" to 1.toString(),
                                "adStatus" to StatusAdsResult.LOAD_FAIL.value,
                                "adUnitId" to (adUnitId ?: "unknown"),
                                "adFormat" to AdsType.INTERSTITIAL_AD.value,
                                "scriptName" to AdsScriptName.INTERSTITIAL_MAX.value,
                                "adName" to AdsName.AD_MAX.value,
                                "message" to error.message,
                                "errorCode" to error.code.toString()
                            )

                        }

                        // Display and hide events are not forwarded to the caller. Only a display
                        // failure reaches the caller, as onAdClosed.
                        override fun onAdDisplayed(ad: MaxAd) {}
                        override fun onAdHidden(ad: MaxAd) {}

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            if (listener != null) {
                                listener.onAdClosed(
                                    param,
                                    AdsName.AD_MAX.value,
                                    trackingScreen
                                )
                            }
                        }

                        override fun onAdClicked(ad: MaxAd) {
                            if (listener != null) {
                                listener.onAdClicked(
                                    param,
                                    AdsName.AD_MAX.value,
                                    trackingScreen
                                )
                            }
                        }
                    }
                )
                AdsLogger.logDebugIfEnabled("InterstitialMax loadMAXIntertial: start load full ads")
                // Errors in the Amazon bid handling are swallowed, so they never block the MAX
                // load below.
                try {
                    // The second element of dtbResponse is attached as the Amazon bid response
                    // when present. Otherwise any stored Amazon error is attached instead, and
                    // when neither exists no extra is set.
                    val response = AdsConfigHolder.dtbResponse?.second
                    if (response != null) {
                        maxInterstitial?.setLocalExtraParameter(
                            "amazon_ad_response",
                            response
                        )
                    } else {
                        AdsConfigHolder.adError?.let { error ->
                            maxInterstitial?.setLocalExtraParameter("amazon_ad_error", error)
                        }
                    }
                    // The bid asked for here is not awaited: it goes with the next load.
                    AdsConfigHolder.requestAmazonInterstitialAd()
                } catch (ignored: Throwable) {
                }
                // The load starts only after the listener and extras are in place, so they apply
                // to this request.
                this.maxInterstitial?.loadAd()
                // Returning here skips the immediate reply below, because the result arrives later
                // through the listener.
                return
            }
            // This point is reached only when the held ad reported ready. If it is not ready at
            // this second check, the caller gets onAdClosed.
            if (this.maxInterstitial?.isReady() == true) {
                listener.onAdLoaded(
                    param,
                    AdsName.AD_MAX.value,
                    trackingScreen
                )
            } else {
                listener.onAdClosed(
                    param,
                    AdsName.AD_MAX.value,
                    trackingScreen
                )
            }
        } catch (e: java.lang.Exception) {
            // Exceptions from building or loading are reported like a load failure. Only Exception
            // is caught, so an Error still propagates.
            listener.onAdClosed(
                param,
                AdsName.AD_MAX.value,
                trackingScreen
            )
        }
    }

    companion object {
        @JvmField
        var instance: MaxInterstitialManager? = null

        @JvmStatic
        fun trackMaxRevenue(adUnitId: String?, ad: MaxAd) {
            val adRevenue = AdjustAdRevenue("applovin_max_sdk")
            adRevenue.setRevenue(ad.revenue, "USD")
            adRevenue.setAdRevenueNetwork(ad.networkName)
            adRevenue.setAdRevenueUnit(ad.adUnitId)
            adRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adRevenue)
            SDKTrackingController.measureAdRevenue(
                "applovin", ad.adUnitId,
                ad.format.label, ad.networkName, ad.revenue
            )
            // Unlike the Adjust call, which uses ad.adUnitId, this call gets the id passed at load
            // time, which may be null or untrimmed. A null networkName is sent as unknown.
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MAX, "Applovin", ad.revenue,
                "USD", adUnitId, ad.networkName ?: "unknown", AdsPlatformFormatName.INTERSTITIAL, "Interstitial"
            )

        }
    }


}
