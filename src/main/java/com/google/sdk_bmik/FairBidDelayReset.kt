/*
 * Waits 30 seconds, then clears isLoading on the adapter. Cancellation during the wait leaves the
 * flag unchanged.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.mediation.applovin.custom.FairBidMediationAdapter
import kotlinx.coroutines.delay

class FairBidDelayReset(
    private val adapter: FairBidMediationAdapter
) {
    suspend fun run() {
        delay(30000)
        adapter.isLoading = false
    }
}
