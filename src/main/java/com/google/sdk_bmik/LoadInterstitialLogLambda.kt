package com.google.sdk_bmik

/**
 * Stateless singleton that only writes a debug log line.
 */
object LoadInterstitialLogLambda : () -> Unit {
    override fun invoke() {
        logDebugIfEnabled("CoreController_ getData loadInterstitialAds onAdLoaded, other")
    }

}
