/*
 * Bridges the Google Mobile Ads full-screen callbacks for one interstitial ad to the controller,
 * the optional caller listener and backup-config tracking. Each event is tagged with the
 * AD_MANAGER network name, the ad id and the script name. The controller's showing-timeout flag is
 * set true on show and false on dismiss or show failure, so it stays true only between a
 * successful show and its end.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAdCallback(
    private val manager: InterstitialAdController,
    private val adUnitId: String,
    private val adId: String,
    private val listener: CommonAdsListener?,
    private val scriptName: AdsScriptName
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Cleared before any listener runs, so handlers that read the controller see the ad as no
        // longer showing.
        manager.setShowingTimeout(false)
        listener?.onAdsDismiss()
        manager.iListener.onAdDismissed(
            adUnitId,
            AdsName.AD_MANAGER.value,
            adId
        )
        SdkLog.logDebugIfEnabled("InterstitialAdGam onAdDismissedFullScreenContent: Admob ")
        manager.adManagerBackupConfig.trackClose(
            AdsName.AD_MANAGER.value,
            adId,
            scriptName.value
        )

    }

    override fun onAdImpression() {
        // Impressions are only tracked; neither the controller listener nor the caller is told.
        manager.adManagerBackupConfig.trackImpression(
            AdsName.AD_MANAGER.value,
            adId,
            scriptName.value
        )
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // Failure mirrors dismissal: the flag goes off, then the controller, the caller (with the
        // SHOWING_FAIL code) and tracking are told.
        manager.setShowingTimeout(false)
        manager.iListener.onAdShowFailed(
            adUnitId,
            AdsName.AD_MANAGER.value,
            adId
        )
        listener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
        manager.adManagerBackupConfig.trackShowFail(
            AdsName.AD_MANAGER.value,
            adId,
            scriptName.value
        )
        SdkLog.logDebugIfEnabled(
            "InterstitialAdGam onAdFailedToShowFullScreenContent " + AdsName.AD_MANAGER.value + " error:" + error + " "
        )
    }

    override fun onAdClicked() {
        // Base behaviour runs before the click is recorded.
        super.onAdClicked()
        manager.adManagerBackupConfig.trackClicked(
            AdsName.AD_MANAGER.value,
            adId,
            scriptName.value
        )
    }

    override fun onAdShowedFullScreenContent() {
        // Set before onAdsShowed fires.
        manager.setShowingTimeout(true)
        AdsLogger.logDebugIfEnabled("InterstitialAdGam onAdShowedFullScreenContent: Admob ")
        manager.adManagerBackupConfig.trackShowed(
            AdsName.AD_MANAGER.value,
            adId,
            scriptName.value
        )
        // The caller hears of the show last, after tracking, with 0 and "Interstitial" as fixed
        // arguments.
        listener?.onAdsShowed(0,"Interstitial")
    }
}
