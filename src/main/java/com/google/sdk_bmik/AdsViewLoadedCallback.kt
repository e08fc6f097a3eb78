/*
 * Passes ad show outcomes on to a listener. After the base tracker records the event, a failure
 * reports onAdsLoadFail and a success reports onAdsLoaded to the optional listener. Both outcomes
 * then set the given view to GONE; the failure path does this inside a try.
 */
package com.google.sdk_bmik

import android.view.View
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsScriptName

class AdsViewLoadedCallback(
    screen: String,
    private val customAdListener: CustomSDKAdsListenerAdapter?,
    private val adView: View?,
    actionAdsName: ActionAdsName,
    adsType: String,
    scriptName: AdsScriptName
) : BaseAdsEventTracker(screen, actionAdsName, adsType, scriptName) {
    override fun trackShowFail(status: Boolean) {
        super.trackShowFail(status)
        customAdListener?.onAdsLoadFail()
        try {
            adView?.visibility = View.GONE
        } catch (e: Throwable) {
        }
    }

    override fun trackShowed(status: Boolean) {
        super.trackShowed(status)
        customAdListener?.onAdsLoaded()

        adView?.visibility = View.GONE
    }
}
