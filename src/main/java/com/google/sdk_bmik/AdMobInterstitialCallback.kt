/*
 * Relays Google Mobile Ads full-screen events for one AdMob interstitial to an optional per-show
 * listener, the owning controller's listener and the owner's backup helper, which does the
 * tracking. The showed callback calls the owner's setShowingTimeout with true. The dismiss and
 * show-failure callbacks call it with false.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Each instance is bound to one placement and ad unit. The adsScriptName value is passed to every
 * tracking call, so events from different scripts can be told apart.
 */
class AdMobInterstitialCallback(
    val owner: AdMobInterstitialController,
    val placement: String,
    val adUnitId: String,
    val adsListener: CommonAdsListener?,
    val adsScriptName: AdsScriptName
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        // Clicks are only tracked; neither listener hears about them.
        owner.backupHelper.trackClicked(
            adsName = AdsName.AD_MOB.value,
            adUnitId,
            adsScriptName.value
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        owner.setShowingTimeout(false)
        // The per-show listener is notified before the owner's listener, and tracking of the close
        // runs last, after the debug log.
        adsListener?.onAdsDismiss()
        owner.adsListener.onAdDismissed(
            placement,
            AdsName.AD_MOB.value,
            adUnitId,
        )
        AdsLogger.logDebugIfEnabled("InterstitialAdMob onAdDismissedFullScreenContent: Admob ")
        owner.backupHelper.trackClose(AdsName.AD_MOB.value, adUnitId, adsScriptName.value)
    }

    /**
     * The caller receives only SHOWING_FAIL, and adError is logged.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        owner.setShowingTimeout(false)
        // Unlike dismissal, the owner's listener is told before the per-show listener here.
        owner.adsListener.onAdShowFailed(
            placement,
            AdsName.AD_MOB.value,
            adUnitId,
        )
        adsListener?.onAdsShowFail(
            SDKErrorCode.SHOWING_FAIL.code,
        )
        owner.backupHelper.trackShowFail(
            adsName = AdsName.AD_MOB.value,
            adUnitId,
            adsScriptName.value
        )
        AdsLogger.logDebugIfEnabled(
            "InterstitialAdMob onAdFailedToShowFullScreenContent ${AdsName.AD_MOB.value} error:$adError "
        )
    }

    override fun onAdImpression() {
        // Impressions, like clicks, are tracked with no listener call.
        owner.backupHelper.trackImpression(
            adsName = AdsName.AD_MOB.value,
            adUnitId,
            adsScriptName.value
        )
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        owner.setShowingTimeout(true)
        AdsLogger.logDebugIfEnabled("InterstitialAdMob onAdShowedFullScreenContent: Admob ")
        owner.backupHelper.trackShowed(AdsName.AD_MOB.value, adUnitId, adsScriptName.value)
        // The per-show listener receives a fixed 0 and the literal label "Interstitial", not
        // values read from the ad.
        adsListener?.onAdsShowed(
            0,
            "Interstitial",
        )
    }
}
