/*
 * Full-screen callbacks for a rewarded ad shown through AdMob mediation. Each event is sent to SDK
 * tracking under the REWARDED action, labelled with the holder's trackingScreen and the script
 * name. Dismissal and show failure also clear the holder's admobBackupAd. They notify both the
 * holder's showListener and the optional AdsEventListener. The RewardedManager is shared state:
 * this callback reads trackingScreen and showListener from it when each event fires.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class RewardedAdMobMediationCallback(
    private val rewardedHolder: RewardedManager,
    private val scriptName: AdsScriptName,
    private val callback: AdsEventListener?,
    private val screen: String
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLICKED,
            rewardedHolder.trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // The ad reference is cleared before any listener is notified, so code run from those
        // listeners sees that no AdMob rewarded ad is held. A shown full-screen ad object cannot
        // be shown a second time.
        rewardedHolder.admobBackupAd = null
        callback?.onAdDismissed(screen, AdsName.AD_MOB.value, rewardedHolder.trackingScreen)
        rewardedHolder.showListener?.onAdsDismiss()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.CLOSE,
            rewardedHolder.trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
    }

    /**
     * A show failure is tracked first, then the held ad is dropped, then showListener gets the
     * SHOWING_FAIL code and the event listener is told which screen and network failed.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOW_FAIL,
            rewardedHolder.trackingScreen,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
        rewardedHolder.admobBackupAd = null
        rewardedHolder.showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
        callback?.onAdShowFailed(screen, AdsName.AD_MOB.value, rewardedHolder.trackingScreen)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.IMPRESSION,
            rewardedHolder.trackingScreen,
            ActionWithAds.SHOW_ADS,
            AdsName.AD_MOB.value,
            scriptName.value
        )
    }

    /**
     * showListener is notified before the SHOWED event is tracked. Unlike the other events, this
     * one passes the ad name and script name as key-value pairs, and uses AD_MANAGER as the ad
     * name.
     */
    override fun onAdShowedFullScreenContent() {
        AdsLogger.logDebugIfEnabled("RewardedManager admob mediation showed")
        rewardedHolder.showListener?.onAdShowed()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.REWARDED,
            StatusAdsResult.SHOWED,
            rewardedHolder.trackingScreen,
            ActionWithAds.SHOW_ADS,
            "ads_name" to AdsName.AD_MANAGER.value,
            "script_name" to scriptName.value
        )
    }
}
