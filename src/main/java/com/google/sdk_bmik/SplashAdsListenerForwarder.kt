/*
 * Forwards splash ad events to the controller's current splash listener and does nothing when that
 * listener is null. Show failures are also tracked as an Open_Ad event for the "start" screen.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.tracking.SDKTrackingController
import kotlin.Pair

internal class SplashAdsListenerForwarder(
    private val controller: SDKBaseController
) : CommonAdsListenerAdapter() {
    /**
     * Ready events are ignored and not forwarded.
     */
    override fun onAdReady(type: Int) {
    }

    override fun onAdsDismiss() {
        controller.onSplashAdsListener?.onAdsDismiss()
    }

    override fun onAdsShowFail(code: Int) {
        controller.onSplashAdsListener?.onAdsShowFail(code)
        // Tracking runs even when no splash listener is set.
        SDKTrackingController.customizeTracking(
            null,
            "ikshowad_track",
            Pair("adNetwork", "preShow"),
            Pair("adFormat", "Open_Ad"),
            Pair("code", code.toString()),
            Pair("screen", "start")
        )
    }

    override fun onAdsShowed(type: Int, format: String) {
        // The adapter's own handling runs before the event is forwarded.
        super.onAdsShowed(type, format)
        controller.onSplashAdsListener?.onAdsShowed(type, format)
    }
}
