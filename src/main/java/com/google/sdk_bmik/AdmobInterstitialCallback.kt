/*
 * Forwards the full-screen lifecycle of an AdMob interstitial to the owning controller, the
 * optional caller listener and the backup tracking helper, tagging each event with the AdMob name,
 * tracking screen and script name. A successful show sets the owner's showing-timeout flag to
 * true, and dismissal and show failure both set it back to false. The flag is therefore true only
 * between a show and its end.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdmobInterstitialCallback(
    private val owner: AdMobInterstitialController,
    private val adUnit: String,
    private val trackingScreen: String,
    private val listener: CommonAdsListener?,
    private val scriptName: AdsScriptName,
    private val dto: BaseLoadedAdsDto?
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        owner.backupHelper.trackClicked(AdsName.AD_MOB.value, trackingScreen, scriptName.value)
    }

    override fun onAdDismissedFullScreenContent() {
        owner.setShowingTimeout(false)
        listener?.onAdsDismiss()
        owner.adsListener.onAdDismissed(adUnit, AdsName.AD_MOB.value, trackingScreen)
        AdsLogger.logDebugIfEnabled("InterstitialAdMob onAdDismissedFullScreenContent: Admob ")
        owner.backupHelper.trackClose(AdsName.AD_MOB.value, trackingScreen, scriptName.value)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        owner.setShowingTimeout(false)
        // Show failure is reported through owner.getListener(), while dismissal goes through the
        // adsListener property.
        owner.getListener().onAdShowFailed(adUnit, AdsName.AD_MOB.value, trackingScreen)
        listener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
        owner.backupHelper.trackShowFail(AdsName.AD_MOB.value, trackingScreen, scriptName.value)
        AdsLogger.logDebugIfEnabled("InterstitialAdMob onAdFailedToShowFullScreenContent " +
                "${AdsName.AD_MOB.value} error:$adError ")
    }

    override fun onAdImpression() {
        owner.backupHelper.trackImpression(AdsName.AD_MOB.value, trackingScreen, scriptName.value)
    }

    override fun onAdShowedFullScreenContent() {
        // The owner's flag is set before tracking, and only the dismiss and show-fail handlers
        // reset it to false.
        owner.setShowingTimeout(true)
        AdsLogger.logDebugIfEnabled("InterstitialAdMob onAdShowedFullScreenContent: Admob ")
        owner.backupHelper.trackShowed(AdsName.AD_MOB.value, trackingScreen, scriptName.value)
        // When no DTO was supplied, the listener receives priority 0.
        listener?.onAdsShowed(dto?.priority ?: 0, "Interstitial")
    }
}
