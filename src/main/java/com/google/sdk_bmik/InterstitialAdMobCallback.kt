/*
 * Forwards full-screen events of an AdMob interstitial to three places: the owning
 * AdMobInterstitialController, the optional CommonAdsListener and the controller's defaultHelper
 * tracking. The controller's showing-timeout flag is set true when the ad appears. It is set false
 * when the ad is dismissed or fails to show, so it spans the time the ad is on screen. Every
 * tracking call sends the same three values: the AdMob network name, the engine tag given at
 * construction and the default-normal interstitial script name.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAdMobCallback(
    private val nexusAds: AdMobInterstitialController,
    private val adUnitId: String,
    private val dllEngineTag: String,
    private val callback: CommonAdsListener?
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        nexusAds.defaultHelper.trackClicked(
            AdsName.AD_MOB.value,
            dllEngineTag,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // The flag is cleared before any listener is told of the dismissal, so listeners already
        // see no ad showing.
        nexusAds.setShowingTimeout(false)
        callback?.onAdsDismiss()

        nexusAds.adsListener.onAdDismissed(
            adUnitId,
            AdsName.AD_MOB.value,
            dllEngineTag
        )
        SdkLog.logDebugIfEnabled("InterstitialAdMob onAdDismissedFullScreenContent: Admob ")

        nexusAds.defaultHelper.trackClose(
            AdsName.AD_MOB.value,
            dllEngineTag,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // The caller receives SDKErrorCode.SHOWING_FAIL.
        nexusAds.setShowingTimeout(false)
        nexusAds.adsListener.onAdShowFailed(
            adUnitId,
            AdsName.AD_MOB.value,
            dllEngineTag
        )

        // Only the fixed code is passed on. The AdError details reach nothing but the debug log at
        // the end of this method.
        callback?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)

        nexusAds.defaultHelper.trackShowFail(
            AdsName.AD_MOB.value,
            dllEngineTag,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )

        SdkLog.logDebugIfEnabled("InterstitialAdMob onAdFailedToShowFullScreenContent ${AdsName.AD_MOB.value} error:$adError ")
    }

    override fun onAdImpression() {
        nexusAds.defaultHelper.trackImpression(
            AdsName.AD_MOB.value,
            dllEngineTag,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )
    }

    override fun onAdShowedFullScreenContent() {
        nexusAds.setShowingTimeout(true)
        SdkLog.logDebugIfEnabled("InterstitialAdMob onAdShowedFullScreenContent: Admob ")

        nexusAds.defaultHelper.trackShowed(
            AdsName.AD_MOB.value,
            dllEngineTag,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )

        // Reports 0 and the fixed label "Interstitial" whatever the ad unit. By this point
        // tracking has already recorded the show.
        callback?.onAdsShowed(0, "Interstitial")
    }
}
