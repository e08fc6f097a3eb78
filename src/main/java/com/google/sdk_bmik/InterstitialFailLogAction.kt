package com.google.sdk_bmik


/**
 * Holds no state, so one shared instance serves every failure callback.
 */
object InterstitialFailLogAction : Function0<Unit> {
    override fun invoke() {
        logDebugIfEnabled("CoreController_ getData loadInterstitialAds onAdFailed, other")
    }
}
