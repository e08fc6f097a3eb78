package com.google.sdk_bmik

/**
 * Receives the load and show events of a full-screen ad, each with the screen, the ad network name
 * and the tracking screen. Every event is optional.
 */
interface AdsEventListener {
    fun onAdStartLoad(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdLoaded(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdFailed(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdShowed(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdShowFailed(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdClicked(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdImpression(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdDismissed(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdClosed(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdRewarded(screen: String, adsName: String) {}
    fun onUserRewarded(screen: String, adsName: String, trackingScreen: String) {}
    // The same events under the names some callers use.
    fun onLoaded(screen: String, adsName: String, trackingScreen: String) = onAdLoaded(screen, adsName, trackingScreen)
    fun onLoadFailed(screen: String, adsName: String, trackingScreen: String) = onAdFailed(screen, adsName, trackingScreen)
    fun onDismissed(screen: String, adsName: String, trackingScreen: String) = onAdDismissed(screen, adsName, trackingScreen)
    fun onShowFailed(screen: String, adsName: String, trackingScreen: String) = onAdShowFailed(screen, adsName, trackingScreen)
    fun logDismissed(screen: String, adsName: String, trackingScreen: String) = onAdDismissed(screen, adsName, trackingScreen)
    fun logShowFailed(screen: String, adsName: String, trackingScreen: String) = onAdShowFailed(screen, adsName, trackingScreen)
    fun c(screen: String, adsName: String, trackingScreen: String) = onAdDismissed(screen, adsName, trackingScreen)
    fun e(screen: String, adsName: String, trackingScreen: String) = onAdShowFailed(screen, adsName, trackingScreen)
    fun onAdLoadFailed(screen: String, adsName: String, trackingScreen: String) = onAdFailed(screen, adsName, trackingScreen)
    fun onRewardEarned(screen: String, adsName: String) = onAdRewarded(screen, adsName)
    fun trackDismissed(screen: String, adsName: String, trackingScreen: String) = onAdDismissed(screen, adsName, trackingScreen)
    fun trackShowFailed(screen: String, adsName: String, trackingScreen: String) = onAdShowFailed(screen, adsName, trackingScreen)
}
