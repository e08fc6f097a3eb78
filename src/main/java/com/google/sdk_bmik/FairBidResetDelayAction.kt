/*
 * Clears the given adapter's isLoading flag once fifteen seconds have passed after invocation.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.mediation.applovin.custom.FairBidMediationAdapter
import kotlinx.coroutines.delay

internal class FairBidResetDelayAction(
    private val adapter: FairBidMediationAdapter
) {
    suspend operator fun invoke() {
        delay(15000L)
        adapter.isLoading = false
    }
}
