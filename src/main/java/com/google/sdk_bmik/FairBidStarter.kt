package com.google.sdk_bmik

import android.app.Activity
import com.fyber.FairBid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts FairBid only from the mediation config entry named "dte".
 */
object FairBidStarter {
    suspend fun start(activity: android.app.Activity) {
        // Configs are loaded off the main thread only when none are held yet.
        if (MediationConfigHolder.configs == null) {
            withContext(Dispatchers.Default) {
                LoadMediationConfigCoroutine()
            }
        }

        try {
            val cfg = MediationConfigHolder.configs
                ?.firstOrNull { it.name == "dte" }
            // The started flag is set before FairBid.start, so it stays true if the start throws.
            if (cfg != null && !cfg.appKey.isNullOrBlank()) {
                MediationConfigHolder.fairBidStarted = true
                FairBid.start(cfg.appKey!!, activity)
            }
        } catch (_: Throwable) {
            // Start failures are ignored.
        }
    }
}
