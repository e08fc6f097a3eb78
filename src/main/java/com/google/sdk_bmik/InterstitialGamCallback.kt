/*
 * Handles full-screen events of an interstitial owned by InterstitialAdController and reports it
 * under the ADMOB_MEDIATION network name. Show, dismiss and show-failure events set the
 * controller's showing-timeout flag and, except for a successful show, notify its iListener. They
 * also inform the optional CommonAdsListener and record a mediationConfig tracking event. Click
 * and impression events only record tracking.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialGamCallback(
    private val nexusAdsGamEngine: InterstitialAdController,
    private val adUnitId: String,
    private val tagString: String,
    private val listener: CommonAdsListener?
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        // Tracking gets only tagString. The network and script arguments are empty strings in
        // every call here, unlike the AdMob callback's fixed names.
        nexusAdsGamEngine.mediationConfig.trackClicked("", tagString, "")
    }

    override fun onAdDismissedFullScreenContent() {
        nexusAdsGamEngine.setShowingTimeout(false)
        listener?.onAdsDismiss()

        nexusAdsGamEngine.iListener.onAdDismissed(
            adUnitId,
            AdsName.ADMOB_MEDIATION.value,
            tagString
        )
        SdkLog.logDebugIfEnabled(
            "InterstitialAdGam onAdDismissedFullScreenContent: ADMOB_MEDIATION "
        )

        nexusAdsGamEngine.mediationConfig.trackClose("", tagString, "")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // The listener always receives SDKErrorCode.SHOWING_FAIL.
        nexusAdsGamEngine.setShowingTimeout(false)
        nexusAdsGamEngine.iListener.onAdShowFailed(adUnitId, AdsName.ADMOB_MEDIATION.value, tagString)

        // The AdError itself is not forwarded and only appears in the debug log below.
        listener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)

        nexusAdsGamEngine.mediationConfig.trackShowFail("", tagString, "")

        SdkLog.logDebugIfEnabled(
            "InterstitialAdGam onAdFailedToShowFullScreenContent ${AdsName.ADMOB_MEDIATION.value} error:$adError "
        )
    }

    override fun onAdImpression() {
        nexusAdsGamEngine.mediationConfig.trackImpression("", tagString, "")
    }

    override fun onAdShowedFullScreenContent() {
        // The flag turns true before tracking and before the listener hears onAdsShowed, so both
        // see the ad as showing.
        nexusAdsGamEngine.setShowingTimeout(true)
        SdkLog.logDebugIfEnabled(
            "InterstitialAdGam onAdShowedFullScreenContent: ADMOB_MEDIATION "
        )
        nexusAdsGamEngine.mediationConfig.trackShowed("", tagString, "")

        listener?.onAdsShowed(0, "Interstitial")
    }
}
