package com.google.sdk_bmik

import android.app.Activity

/** Listener that reloads rewarded ads when enabled after failure/dismiss/show failed. */
internal class RewardAdReloadListener(
    private var reloadAttempts: Int,
    private val coreController: CoreController,
    private val activity: Activity,
) : AdsEventListener {

    override fun onAdLoaded(param: String, typeAds: String, trackingScreen: String) {
        AdsLogger.logDebugIfEnabled("CoreController_ RewardAdLoaded")
        // Zero disables reloads on later load failures, since those need more than one attempt
        // left.
        reloadAttempts = 0
    }

    override fun onAdShowed(param: String, typeAds: String, trackingScreen: String) {
        reloadAttempts = 0
    }

    /**
     * Dismiss and show-failure reloads ignore the attempt budget.
     */
    override fun onAdDismissed(param: String, typeAds: String, trackingScreen: String) {
        AdsLogger.logDebugIfEnabled("CoreController_ onAdDismiss")
        if (coreController.mEnableReloadRewardedAds) {
            coreController.loadRewardedAds(activity, "home")
        }
    }

    override fun onAdFailed(param: String, typeAds: String, trackingScreen: String) {
        AdsLogger.logDebugIfEnabled("CoreController_ RewardAdFailed")
        // Reloads only while more than one attempt remains; starting at 3 gives two reloads (3→2,
        // 2→1).
        if (!coreController.mEnableReloadRewardedAds || reloadAttempts <= 1) return
        reloadAttempts -= 1
        coreController.loadRewardedAds(activity, "home")
        AdsLogger.logDebugIfEnabled(
            "CoreController_ RewardedAdsControl: start reload: $reloadAttempts"
        )
    }

    override fun onAdShowFailed(param: String, typeAds: String, trackingScreen: String) {
        AdsLogger.logDebugIfEnabled("CoreController_ onAdShowFailed")
        if (coreController.mEnableReloadRewardedAds) {
            coreController.loadRewardedAds(activity, "home")
        }
    }
}
