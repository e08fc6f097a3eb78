/*
 * Forwards the events of one FairBid interstitial placement to a MAX interstitial adapter
 * listener. Each load outcome clears the adapter's isLoading flag and cancels the scope it was
 * given before reporting to MAX, so nothing launched in that scope keeps running once the result
 * is known. Show, click and hide events are each logged and then passed on. A failed show is
 * reported as a MAX display error built from the impression data.
 */
package com.google.sdk_bmik

import android.os.Bundle
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.sdk.AppLovinSdk
import com.meltato.android.sdk.mediation.applovin.custom.FairBidMediationAdapter
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class FairBidInterstitialListener(
    private val adapter: FairBidMediationAdapter,
    private val listener: MaxInterstitialAdapterListener,
    private val scope: CoroutineScope
) : InterstitialListener {
    /**
     * A request start needs no MAX callback, because only the outcome is reported.
     */
    override fun onRequestStart(placementId: String, requestId: String) = Unit

    override fun onAvailable(placementId: String) {
        adapter.logAd("Interstitial loaded")

        // runCatching stops an exception from the flag reset or the cancel from skipping the
        // callback below, so MAX still hears of the load.
        runCatching {
            adapter.isLoading = false
            scope.cancel()
        }

        listener.onInterstitialAdLoaded()
    }

    override fun onUnavailable(placementId: String) {
        adapter.logAd("Interstitial onUnavailable")

        runCatching {
            adapter.isLoading = false
            scope.cancel()
        }

        // onUnavailable carries no reason, so this failure is always reported as NO_FILL mapped to
        // a MAX error.
        val error = MaxErrorMapper.toMaxAdapterError(InneractiveErrorCode.NO_FILL)
        listener.onInterstitialAdLoadFailed(error)
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        adapter.logAd("Interstitial onShow")

        /**
         * Save creative id is allowed from MAX 9.15.0+.
         */
        val creativeId = impressionData.creativeId
        // Older SDKs and a null or blank creative id both fall back to the overload that takes no
        // Bundle.
        if (AppLovinSdk.VERSION_CODE >= 9150000 && !creativeId.isNullOrBlank()) {
            // The capacity is 1 because only the creative id goes in.
            val extraInfo = Bundle(1)
            extraInfo.putString("creative_id", creativeId)
            listener.onInterstitialAdDisplayed(extraInfo)
        } else {
            listener.onInterstitialAdDisplayed()
        }
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
        // The impression data's text becomes the mediated network message, and it falls back to
        // empty text if toString throws.
        val message = kotlin.runCatching { impressionData.toString() }.getOrNull().orEmpty()
        // The third and fourth arguments carry the network-side code 0 and the text built above.
        val maxError = MaxAdapterError(
            -4205,
            "Ad Display Failed",
            0,
            message
        )

        adapter.log("Interstitial failed to show: $maxError")

        listener.onInterstitialAdDisplayFailed(maxError)
    }

    override fun onClick(placementId: String) {
        adapter.logAd("Interstitial onClick")

        listener.onInterstitialAdClicked()
    }

    override fun onHide(placementId: String) {
        adapter.logAd("Interstitial onHide")
        
        listener.onInterstitialAdHidden()
    }
}
