/*
 * Starts the FairBid SDK with the app key from the mediation config named "dte". If no configs are
 * held yet, they are loaded first on the default dispatcher.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.fyber.FairBid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FairBidStarter {
    suspend fun start(activity: android.app.Activity) {
        if (AdsConfigHolder.maxMediationConfigs == null) {
            withContext(Dispatchers.Default) {
                loadMediationConfig(this)
            }
        }

        try {
            val cfg = AdsConfigHolder.maxMediationConfigs
                ?.firstOrNull { it.name == "dte" }
            // The started flag is set before FairBid.start, so it stays true even if start throws
            // and the error is swallowed.
            if (cfg != null && !cfg.appKey.isNullOrBlank()) {
                AdsConfigHolder.fairBidStarted = true
                FairBid.start(cfg.appKey!!, activity)
            }
        } catch (_: Throwable) {
            // Start failures are ignored.
        }
    }
}
