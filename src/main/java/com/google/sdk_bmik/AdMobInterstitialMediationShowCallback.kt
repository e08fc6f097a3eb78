/*
 * Relays the show events of an AdMob mediation interstitial to three places: the owner controller,
 * the optional caller listener and owner.mediationHelper tracking. Showing sets the owner's
 * showing timeout to true, and dismissal or a show failure set it back to false. Clicks and
 * impressions are only tracked, and no listener is told about them.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Same flow as the Ad Manager callback, but for AdMob mediation. Tracking passes empty ad and
 * script names, and only trackingScreen.
 */
internal class AdMobInterstitialMediationShowCallback(
    private val owner: AdMobInterstitialController,
    private val screen: String,
    private val trackingScreen: String,
    private val listener: CommonAdsListener?
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()

        owner.mediationHelper
            .trackClicked("", trackingScreen, "")
    }

    override fun onAdDismissedFullScreenContent() {

        // Cleared first, so the showing state is already false when either listener runs.
        owner.setShowingTimeout(false)

        listener?.onAdsDismiss()

        owner.adsListener
            .onAdDismissed(screen, AdsName.ADMOB_MEDIATION.value, trackingScreen)

        SdkLog.logDebugIfEnabled(
            "InterstitialAdMob onAdDismissedFullScreenContent: ADMOB_MEDIATION "
        )

        // Close is tracked last, after both listeners have been told.
        owner.mediationHelper
            .trackClose("", trackingScreen, "")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

        owner.setShowingTimeout(false)

        // Here adsListener hears first and the caller second, the reverse of the dismiss order.
        owner.adsListener
            .onAdShowFailed(screen, AdsName.ADMOB_MEDIATION.value, trackingScreen)

        // The caller gets only the SHOWING_FAIL code. adError itself goes only to the debug log.
        listener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)

        owner.mediationHelper
            .trackShowFail("", trackingScreen, "")

        SdkLog.logDebugIfEnabled(
            "InterstitialAdMob onAdFailedToShowFullScreenContent " +
                    AdsName.ADMOB_MEDIATION.value +
                    " error:" + adError + " "
        )
    }

    override fun onAdImpression() {

        owner.mediationHelper
            .trackImpression("", trackingScreen, "")
    }

    override fun onAdShowedFullScreenContent() {

        owner.setShowingTimeout(true)

        SdkLog.logDebugIfEnabled(
            "InterstitialAdMob onAdShowedFullScreenContent: ADMOB_MEDIATION "
        )

        // Tracking comes before the caller is told the ad showed.
        owner.mediationHelper
            .trackShowed("", trackingScreen, "")

        // Priority here is always 0 because this callback has no loaded DTO.
        listener?.onAdsShowed(
            0,
            "Interstitial"
        )
    }
}
