package com.google.sdk_bmik

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.sdk.AppLovinSdkUtils
import kotlinx.coroutines.launch

/**
 * Process-wide mediation state: the MAX mediation config list and the last Amazon bid results,
 * each kept with its arrival time in milliseconds.
 */
object AdsConfigHolder {
    var maxMediationConfigs: List<MaxMediationConfig>? = null

    var fairBidStarted: Boolean = false

    var dtbResponse: Pair<Long, DTBAdResponse>? = null
    var adError: AdError? = null

    var bidResponse: Pair<Long, DTBAdResponse>? = null
    var bidError: AdError? = null

    var cachedAmazonResponse: Pair<Long, DTBAdResponse>? = null
    var amazonAdError: AdError? = null

    private var maxSdkInitialized: Boolean = false

    /**
     * Asks Amazon for a banner bid of the given size. The answer arrives later in
     * cachedAmazonResponse or amazonAdError, for the next MAX load. No config names an Amazon
     * slot, so the request carries none and Amazon answers with an error.
     */
    fun requestAmazonAd(size: AppLovinSdkUtils.Size) =
        loadAmazonBid(DTBAdSize(size.width, size.height, null))

    /** The same for a rewarded video bid, at Amazon's 320x480 player size. */
    fun fetchAmazonAd() = loadAmazonBid(DTBAdSize.DTBVideo(320, 480, null))

    /** The same for an interstitial bid; its answer arrives in dtbResponse or adError. */
    fun requestAmazonInterstitialAd() = loadAmazonBid(DTBAdSize.DTBInterstitialAdSize(null), DtbBidCallback())

    private fun loadAmazonBid(adSize: DTBAdSize, callback: DTBAdCallback = DtbCachedBidCallback()) {
        val request = DTBAdRequest()
        request.setSizes(adSize)
        request.loadAd(callback)
    }

    /**
     * MAX counts as enabled while the remote "enable_applovin" flag stored on the last config
     * update is on.
     */
    fun isMaxEnabled(): Boolean = getBooleanPref("enable_applovin")

    fun isMaxSdkInitialized(): Boolean = maxSdkInitialized

    /**
     * With MAX enabled, the Amazon network is set up from the stored mediation config on the
     * application scope, and MAX counts as initialized once that has run. FairBid, which starts
     * with an activity, starts with the first activity created.
     */
    fun initialize(application: SdkApplication) {
        if (!isMaxEnabled()) return
        application.appScope.launch {
            ApsNetworkInitializer(application).initialize()
            maxSdkInitialized = true
        }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                application.unregisterActivityLifecycleCallbacks(this)
                application.appScope.launch { FairBidStarter.start(activity) }
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
