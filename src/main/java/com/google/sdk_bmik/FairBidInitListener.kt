/*
 * Passes FairBid start results on to an AppLovin MAX adapter's initialization completion. On
 * success or failure it writes the status into FairBidMediationAdapter.h, which is shared at class
 * level, and then calls the completion listener. On failure the error message goes to the listener
 * but only the error code is logged. Per-network start callbacks are ignored.
 */
package com.google.sdk_bmik

import com.applovin.mediation.adapter.MaxAdapter
import com.meltato.android.sdk.mediation.applovin.custom.FairBidMediationAdapter
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.mediation.MediatedNetwork

internal class FairBidInitListener(
    private val adapter: FairBidMediationAdapter,
    private val listener: MaxAdapter.OnCompletionListener
) : FairBidListener {

    override fun mediationStarted() {
        adapter.logAd("Inneractive SDK initialized")

        // The status is stored before onCompletion runs, so code that reads h from inside the
        // listener already sees the new status.
        FairBidMediationAdapter.h = MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS
        listener.onCompletion(FairBidMediationAdapter.h, null)
    }

    override fun mediationFailedToStart(errorMessage: String, errorCode: Int) {
        adapter.logAd("Inneractive SDK failed to initialize with error: $errorCode")

        FairBidMediationAdapter.h = MaxAdapter.InitializationStatus.INITIALIZED_FAILURE
        listener.onCompletion(FairBidMediationAdapter.h, errorMessage)
    }

    override fun onNetworkStarted(network: MediatedNetwork) {
    }

    override fun onNetworkFailedToStart(network: MediatedNetwork, errorMessage: String) {
    }
}
