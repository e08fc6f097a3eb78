/*
 * Relays MAX interstitial events to the shared InterAdsController. It keeps the controller's
 * adsShowing flag current, forwards results under adSessionId and records each event in maxState.
 * Every event is reported with the MAX network name, whatever adsName arrives. Click, impression,
 * dismiss, show and show-fail tracking use the controller's screenPair.second. Load and close
 * tracking use the trackingScreen passed in.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SDKErrorCode

class MaxAdsListener(maxAdsController: InterAdsController,
                     val adSessionId: String): AdsEventListener {
    private val maxAdsController: InterAdsController

    init {
        this.maxAdsController = maxAdsController
    }

    /**
     * The start of a load is neither forwarded nor tracked.
     */
    override fun onAdStartLoad(screen: String, adsName: String, trackingScreen: String) {
    }

    override fun onAdLoaded(adsName: String, trackingScreen: String, extra: String) {
        maxAdsController.updateShowingTimeout(false)
        maxAdsController.listener.onAdLoaded(
            adSessionId, AdsName.AD_MAX.value, trackingScreen
        )
        maxAdsController.maxState.trackLoaded(AdsName.AD_MAX.value, trackingScreen, extra)
    }

    override fun onAdClicked(adsName: String, trackingScreen: String, extra: String) {
        maxAdsController.maxState.trackClicked(
            AdsName.AD_MAX.value, maxAdsController.screenPair.second, extra
        )
    }

    override fun onAdImpression(adsName: String, trackingScreen: String, extra: String) {
        maxAdsController.maxState.trackImpression(
            AdsName.AD_MAX.value, maxAdsController.screenPair.second, extra
        )
    }

    override fun onAdDismissed(adsName: String, trackingScreen: String, extra: String) {
        // The flag is reset before anyone is notified, so listeners already see no ad on screen.
        // Dismiss and close both record a close event, each with a different screen value.
        maxAdsController.adsShowing = false
        maxAdsController.adsListener?.onAdsDismiss()
        maxAdsController.listener.onAdDismissed(
            adSessionId, AdsName.AD_MAX.value, trackingScreen
        )
        maxAdsController.maxState.trackClose(
            AdsName.AD_MAX.value, maxAdsController.screenPair.second, extra
        )
    }

    override fun onAdShowed(adsName: String, trackingScreen: String, extra: String) {
        maxAdsController.adsShowing = true
        maxAdsController.maxState.trackShowed(
            AdsName.AD_MAX.value, maxAdsController.screenPair.second, extra
        )
        // The app-facing listener gets id 0 and the format string Interstitial.
        maxAdsController.adsListener?.onAdsShowed(0, "Interstitial")
    }

    override fun onAdShowFailed(adsName: String, trackingScreen: String, extra: String) {
        maxAdsController.adsShowing = false
        maxAdsController.listener.onAdShowFailed(
            adSessionId,
            AdsName.AD_MAX.value, trackingScreen
        )
        // The app-facing listener gets the SDK's SHOWING_FAIL code rather than any network error.
        maxAdsController.adsListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
        maxAdsController.maxState.trackShowFail(
            AdsName.AD_MAX.value, maxAdsController.screenPair.second, extra
        )
    }

    override fun onAdClosed(adsName: String, trackingScreen: String, extra: String) {
        // Unlike dismiss, closing never notifies adsListener. It only resets the flag, tracks the
        // event and forwards it.
        maxAdsController.adsShowing = false
        maxAdsController.maxState.trackClose(
            AdsName.AD_MAX.value, trackingScreen, extra
        )
        maxAdsController.listener.onAdClosed(
            adSessionId, AdsName.AD_MAX.value, trackingScreen
        )
    }
}
