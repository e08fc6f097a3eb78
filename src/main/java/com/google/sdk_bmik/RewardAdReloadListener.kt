/*
 * Reacts to rewarded ad events by requesting another rewarded ad for the "home" screen when the
 * controller's reload flag is on. Under that flag, dismissal and show failure always trigger a
 * reload. Load failures instead draw down a shared attempt counter, which successful loads and
 * shows set to zero.
 */
package com.google.sdk_bmik

import android.app.Activity
import kotlin.jvm.internal.Ref

/** Listener that reloads rewarded ads when enabled after failure/dismiss/show failed. */
internal class RewardAdReloadListener(
    private val reloadAttempts: Ref.IntRef,
    private val coreController: CoreController,
    private val activity: Activity,
) : AdsEventListener {

    override fun onAdLoaded(param: String, typeAds: String, trackingScreen: String) {
        SdkLog.logDebugIfEnabled("CoreController_ RewardAdLoaded")
        // The counter is a shared Ref.IntRef, so the zero written here is seen by whoever created
        // it.
        reloadAttempts.element = 0
    }

    override fun onAdShowed(param: String, typeAds: String, trackingScreen: String) {
        reloadAttempts.element = 0
    }

    override fun onAdDismissed(param: String, typeAds: String, trackingScreen: String) {
        SdkLog.logDebugIfEnabled("CoreController_ onAdDismiss")
        if (coreController.mEnableReloadRewardedAds) {
            coreController.loadRewardedAds(activity, "home")
        }
    }

    override fun onAdFailed(param: String, typeAds: String, trackingScreen: String) {
        SdkLog.logDebugIfEnabled("CoreController_ RewardAdFailed")
        // Reloads only while the counter exceeds one. Starting at 3, failures reload twice (3→2,
        // then 2→1) and then stop.
        if (!coreController.mEnableReloadRewardedAds || reloadAttempts.element <= 1) return
        reloadAttempts.element -= 1
        coreController.loadRewardedAds(activity, "home")
        SdkLog.logDebugIfEnabled(
            "CoreController_ RewardedAdsControl: start reload: ${reloadAttempts.element}"
        )
    }

    override fun onAdShowFailed(param: String, typeAds: String, trackingScreen: String) {
        SdkLog.logDebugIfEnabled("CoreController_ onAdShowFailed")
        if (coreController.mEnableReloadRewardedAds) {
            coreController.loadRewardedAds(activity, "home")
        }
    }
}
