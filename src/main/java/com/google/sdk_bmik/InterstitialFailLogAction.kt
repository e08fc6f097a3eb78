/*
 * Singleton callback that only writes a fixed debug message for a failed interstitial load.
 */
package com.google.sdk_bmik

import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled


object InterstitialFailLogAction : Function0<Unit> {
    override fun invoke() {
        logDebugIfEnabled("CoreController_ getData loadInterstitialAds onAdFailed, other")
    }
}
