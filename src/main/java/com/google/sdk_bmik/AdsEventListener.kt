package com.google.sdk_bmik

/**
 * Receives the load and show events of a full-screen ad, each with the screen, the ad network name
 * and the tracking screen. Every event is optional.
 */
interface AdsEventListener {
    fun onAdStartLoad(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdLoaded(screen: String, adsName: String, source: String) {}
    fun onAdFailed(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdShowed(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdShowFailed(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdClicked(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdImpression(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdDismissed(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdClosed(screen: String, adsName: String, trackingScreen: String) {}
    fun onAdRewarded(screen: String, adsName: String) {}
    fun onUserRewarded(screen: String, adsName: String, trackingScreen: String) {}
}
