/*
 * Extends the base ad event tracker so native show outcomes also reach a custom SDK listener
 * adapter. A show failure is reported to it as a load failure and a show as a load success, and in
 * both cases the ad view is set to GONE.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsScriptName

internal class CustomNativeAdViewListener(
    adsName: String,
    private val listenerAdapter: CustomSDKAdsListenerAdapter,
    private val adView: ViewGroup?,
    actionAdsName: ActionAdsName,
    trackingScreen: String,
    scriptName: AdsScriptName
) : BaseAdsEventTracker(
    adsName,
    actionAdsName,
    trackingScreen,
    scriptName
) {
    override fun trackShowFail(fromMultiType: Boolean) {
        super.trackShowFail(fromMultiType)
        listenerAdapter.onAdsLoadFail()
        runCatching {
            adView?.visibility = View.GONE
        }
    }

    override fun trackShowed(fromMultiType: Boolean) {
        super.trackShowed(fromMultiType)
        listenerAdapter.onAdsLoaded()
        adView?.visibility = View.GONE
    }
}
