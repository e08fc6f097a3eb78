/*
 * Event tracker that, after base tracking runs, tells the optional adapter whether the ad failed
 * or loaded, and hides the optional view in both cases.
 */
package com.google.sdk_bmik

import android.view.View
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsScriptName

internal class HiddenViewAdListener(
    screen: String,
    private val adapter: CustomSDKAdsListenerAdapter?,
    private val view: View?,
    mode: ActionAdsName,
    unitId: String,
    network: AdsScriptName,
) : BaseAdsEventTracker(screen, mode, unitId, network) {

    override fun trackShowFail(showed: Boolean) {
        super.trackShowFail(showed)
        adapter?.onAdsLoadFail()
        // On failure, hiding is wrapped in runCatching, so an exception from setting visibility is
        // swallowed.
        runCatching { view?.visibility = View.GONE }
    }

    override fun trackShowed(js: Boolean) {
        super.trackShowed(js)
        adapter?.onAdsLoaded()
        // On the success path the hide call is not wrapped, so an exception here reaches the
        // caller.
        view?.visibility = View.GONE
    }
}
