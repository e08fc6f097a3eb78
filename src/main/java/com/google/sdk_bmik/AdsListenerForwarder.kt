/*
 * Extends the event tracker so that, once base tracking has run, a show failure reaches the
 * listener as a failed load and a successful show as a loaded ad, both flagged as not cached.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsScriptName

// Forwards the tracker's results to the load listener.
internal class AdsListenerForwarder(
    screen: String,
    private val listener: AdLoadListener,
    mode: ActionAdsName,
    unitId: String,
    network: AdsScriptName,
) : BaseAdsEventTracker(screen, mode, unitId, network) {
    var isHighFloor = false
    override fun trackShowFail(showed: Boolean) {
        // The base tracking call runs before the listener is notified, in both overrides.
        super.trackShowFail(showed)
        listener.onAdFailedToLoad(false)
    }

    override fun trackShowed(js: Boolean) {
        super.trackShowed(js)
        listener.onAdLoaded(false)
    }
}
