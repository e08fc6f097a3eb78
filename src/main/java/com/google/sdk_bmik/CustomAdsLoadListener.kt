/*
 * Forwards show results to a CustomSDKAdsListenerAdapter after the base tracker has recorded them.
 * A successful show is reported to the adapter as loaded, a failed show as load failed. The
 * optional view is hidden in both cases.
 */
package com.google.sdk_bmik

import android.view.View
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsScriptName

class CustomAdsLoadListener(
    adsName: String,
    private val adsListenerAdapter: CustomSDKAdsListenerAdapter,
    private val view: View?,
    actionAdsName: ActionAdsName,
    trackingScreen: String,
    scriptName: AdsScriptName
) : BaseAdsEventTracker(adsName, actionAdsName, trackingScreen, scriptName) {
    override fun trackShowed(checkShowScope: Boolean) {
        // The super call comes first so the base tracking runs before the adapter's callback.
        super.trackShowed(checkShowScope)
        adsListenerAdapter.onAdsLoaded()
        view?.visibility = View.GONE
    }

    override fun trackShowFail(checkShowScope: Boolean) {
        super.trackShowFail(checkShowScope)
        adsListenerAdapter.onAdsLoadFail()
        // The view change is wrapped in runCatching, so an exception while hiding does not escape
        // after the failure was reported.
        runCatching { view?.visibility = View.GONE }
    }
}
