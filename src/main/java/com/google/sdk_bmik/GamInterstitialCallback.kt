/*
 * Relays Google Mobile Ads full-screen events for one Ad Manager interstitial to an optional
 * per-show listener, the owning controller's iListener and its adManagerConfig, which does the
 * tracking. Every tracking call uses the Ad Manager name and the fixed
 * INTERSTITIAL_ADMOB_DEFAULT_NORMAL script name, whichever script requested the ad. The showed
 * callback calls the owner's setShowingTimeout with true, and the dismiss and show-failure
 * callbacks call it with false.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * There is no script-name parameter, so every event is tracked under the one default script name.
 */
class GamInterstitialCallback(
    val owner: InterstitialAdController,
    val placement: String,
    val adUnitId: String,
    val adsListener: CommonAdsListener?
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        // Clicks go only to adManagerConfig tracking; neither listener is called.
        owner.adManagerConfig.trackClicked(
            AdsName.AD_MANAGER.value,
            adUnitId,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        owner.setShowingTimeout(false)
        // The per-show listener, which may be null, is called before the owner's iListener, which
        // is called without a null check. The close is tracked after the debug log.
        adsListener?.onAdsDismiss()
        owner.iListener.onAdDismissed(
            placement,
            AdsName.AD_MANAGER.value,
            adUnitId,
        )
        AdsLogger.logDebugIfEnabled("InterstitialAdGam onAdDismissedFullScreenContent: Admob ")
        owner.adManagerConfig.trackClose(
            AdsName.AD_MANAGER.value,
            adUnitId,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        owner.setShowingTimeout(false)
        // Here the owner's iListener comes first and the per-show listener second. Only the
        // SHOWING_FAIL code reaches the per-show listener, and adError itself appears only in the
        // debug log.
        owner.iListener.onAdShowFailed(
            placement,
            AdsName.AD_MANAGER.value,
            adUnitId,
        )
        adsListener?.onAdsShowFail(
            SDKErrorCode.SHOWING_FAIL.code,
        )
        owner.adManagerConfig.trackShowFail(
            AdsName.AD_MANAGER.value,
            adUnitId,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )
        AdsLogger.logDebugIfEnabled(
            "InterstitialAdGam onAdFailedToShowFullScreenContent ${AdsName.AD_MANAGER.value} error:$adError "
        )
    }

    override fun onAdImpression() {
        // Impressions are tracked only, with no listener call.
        owner.adManagerConfig.trackImpression(
            AdsName.AD_MANAGER.value,
            adUnitId,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        owner.setShowingTimeout(true)
        AdsLogger.logDebugIfEnabled("InterstitialAdGam onAdShowedFullScreenContent: Admob ")
        owner.adManagerConfig.trackShowed(
            AdsName.AD_MANAGER.value,
            adUnitId,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )
        // The per-show listener receives a fixed 0 and the literal label "Interstitial", not
        // values taken from the ad.
        adsListener?.onAdsShowed(
            0,
            "Interstitial",
        )
    }
}
