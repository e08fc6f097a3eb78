/*
 * Handles the full-screen events of an Ad Manager interstitial owned by an
 * InterstitialAdController. Showing sets the owner's showing flag true, and dismissal or a failed
 * show sets it false before anything else runs. Every tracking call passes the Ad Manager name,
 * trackingScreen and scriptName.value. owner.iListener gets screen, the Ad Manager name and
 * trackingScreen. Clicks and impressions are only tracked; neither listener hears of them.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Full-screen callbacks for an Ad Manager interstitial. Each event goes to the optional caller
 * listener, the owner's listener and the backup config tracker.
 */
internal class GamLoadedInterstitialCallback(

    private val owner: InterstitialAdController,

    private val screen: String,

    private val trackingScreen: String,

    private val listener: CommonAdsListener?,

    private val scriptName: AdsScriptName,

    private val loadedDto: BaseLoadedAdsDto?

) : FullScreenContentCallback() {

    override fun onAdClicked() {

        // The base implementation runs first, then the click is recorded.
        super.onAdClicked()

        owner.adManagerBackupConfig
            .trackClicked(AdsName.AD_MANAGER.value, trackingScreen, scriptName.value)
    }

    override fun onAdDismissedFullScreenContent() {

        // The showing timeout is set true when the ad shows and false here on dismiss.
        owner.setShowingTimeout(false)

        // The caller listener hears of the dismissal before the owner's listener and before close
        // tracking.
        listener?.onAdsDismiss()

        owner.iListener
            .onAdDismissed(screen, AdsName.AD_MANAGER.value, trackingScreen)

        SdkLog.logDebugIfEnabled(
            "InterstitialAdGam onAdDismissedFullScreenContent: Admob "
        )

        owner.adManagerBackupConfig
            .trackClose(AdsName.AD_MANAGER.value, trackingScreen, scriptName.value)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

        owner.setShowingTimeout(false)

        owner.iListener
            .onAdShowFailed(screen, AdsName.AD_MANAGER.value, trackingScreen)

        // The caller gets the SHOWING_FAIL code, not the SDK error; adError appears only in the
        // log message below.
        listener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)

        owner.adManagerBackupConfig
            .trackShowFail(AdsName.AD_MANAGER.value, trackingScreen, scriptName.value)

        SdkLog.logDebugIfEnabled(
            "InterstitialAdGam onAdFailedToShowFullScreenContent " +
                    AdsName.AD_MANAGER.value +
                    " error:" + adError + " "
        )
    }

    override fun onAdImpression() {

        owner.adManagerBackupConfig
            .trackImpression(AdsName.AD_MANAGER.value, trackingScreen, scriptName.value)
    }

    override fun onAdShowedFullScreenContent() {

        // Set before tracking and before the caller is told, so by then the owner already counts
        // the ad as showing.
        owner.setShowingTimeout(true)

        SdkLog.logDebugIfEnabled(
            "InterstitialAdGam onAdShowedFullScreenContent: Admob "
        )

        owner.adManagerBackupConfig
            .trackShowed(AdsName.AD_MANAGER.value, trackingScreen, scriptName.value)

        // Priority falls back to 0 when no loaded DTO was passed in.
        listener?.onAdsShowed(
            loadedDto?.priority ?: 0,
            "Interstitial"
        )
    }
}
