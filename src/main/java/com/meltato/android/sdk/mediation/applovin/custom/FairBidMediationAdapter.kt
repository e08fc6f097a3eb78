/*
 * Per-instance loading flag plus debug logging through AdsLogger; the companion's status is shared
 * by every instance.
 */
package com.meltato.android.sdk.mediation.applovin.custom

import com.applovin.mediation.adapter.MaxAdapter
import com.google.sdk_bmik.AdsLogger

/**
 * State and logging shared by the FairBid listeners.
 */
class FairBidMediationAdapter {

    companion object {
        var h: MaxAdapter.InitializationStatus? = null
    }

    var isLoading = false

    /**
     * For example logAd("x") logs "FairBidMediationAdapter: x".
     */
    fun logAd(message: String) = log("FairBidMediationAdapter: $message")

    fun log(message: String) {
        AdsLogger.logDebugIfEnabled(message)
    }
}
