/*
 * Stateless singleton callback that only writes a debug log line when invoked.
 */
package com.google.sdk_bmik

import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

object LoadInterstitialLogLambda : () -> Unit {
    override fun invoke() {
        logDebugIfEnabled("CoreController_ getData loadInterstitialAds onAdLoaded, other")
    }

}
