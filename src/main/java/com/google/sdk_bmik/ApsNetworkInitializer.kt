/*
 * Loads the mediation config on the Default dispatcher, then looks through AdsConfigHolder for
 * entries named aps. For each one it registers APS with that entry's app key and sets MAX as the
 * ad network. Errors raised inside the registration loop are swallowed, so the caller is not
 * stopped by them.
 */
package com.google.sdk_bmik

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApsNetworkInitializer(private val context: Context) {

    suspend fun initialize() {
        // The config loader is built on the Default dispatcher. AdsConfigHolder is read only
        // after it finishes.
        withContext(Dispatchers.Default) {
            loadMaxMediationConfig()
        }
        try {
            // A null config list skips registration entirely, and no error is raised.
            if (AdsConfigHolder.maxMediationConfigs != null) {
                for (config in AdsConfigHolder.maxMediationConfigs!!) {
                    if (config.name == "aps") {
                        // runCatching confines a failure to one entry, so the remaining entries
                        // are still processed.
                        kotlin.runCatching {
                            // With a null appKey, the getInstance call is skipped, but the network
                            // info is still set.
                            config.appKey?.let { AdRegistration.getInstance(it, context) }
                            AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
                        }
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
    }
}
