/*
 * Forwards splash ad events from a common adapter to the controller's onSplashAdsListener and does
 * nothing for an event when that listener is null.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.tracking.SDKTrackingController

internal class SplashAdsOnTickListenerAdapter(
    private val controller: SDKBaseController,
) : CommonAdsListenerAdapter() {
    /**
     * Returns Unit when no splash listener is set.
     */
    override fun onAdsDismiss() = controller.onSplashAdsListener?.onAdsDismiss() ?: Unit
    override fun onAdsShowed(id: Int, format: String) {
        super.onAdsShowed(id, format)
        controller.onSplashAdsListener?.onAdsShowed(id, format)
    }
    /**
     * Ad readiness is dropped and never forwarded.
     */
    override fun onAdReady(delay: Int) = Unit
    override fun onAdsShowFail(code: Int) {
        controller.onSplashAdsListener?.onAdsShowFail(code)
        // Each show failure is also tracked as a pre-show open-ad event on the start screen, with
        // the failure code sent as text.
        SDKTrackingController.customizeTracking(null, "ikshowad_track", "adNetwork" to "preShow", "adFormat" to "Open_Ad", "code" to code.toString(), "screen" to "start")
    }
}
