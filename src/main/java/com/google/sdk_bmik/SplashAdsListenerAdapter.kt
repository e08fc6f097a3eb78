/*
 * Forwards splash ad events to the controller's onSplashAdsListener when one is set. A show
 * failure is also recorded as an ikshowad_track event for an Open_Ad on the start screen, together
 * with its error code.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.tracking.SDKTrackingController

class SplashAdsListenerAdapter(val controller: SDKBaseController) : CommonAdsListenerAdapter() {
    override fun onAdsShowed(priority: Int, format: String) {
        super.onAdsShowed(priority, format)
        controller.onSplashAdsListener?.onAdsShowed(priority, format)
    }
    
    override fun onAdsShowFail(errorCode: Int) {
        controller.onSplashAdsListener?.onAdsShowFail(errorCode)
        SDKTrackingController.customizeTracking(
            null,
            "ikshowad_track",
            "adNetwork" to "preShow",
            "adFormat" to "Open_Ad",
            "code" to errorCode.toString(),
            "screen" to "start"
        )
    }
    
    override fun onAdsDismiss() {
        controller.onSplashAdsListener?.onAdsDismiss()
    }
    
    /**
     * Ready events are not forwarded to the splash listener.
     */
    override fun onAdReady(priority: Int) {
    }
}
