/*
 * Forwards splash-ad dismiss, show-failure and showed events to the controller's
 * onSplashAdsListener, skipping the forward when that listener is null, and ignores ad-ready
 * updates.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.tracking.SDKTrackingController

class SplashAdsLoadFailListenerAdapter(private val controller: SDKBaseController) : CommonAdsListenerAdapter() {
    override fun onAdsDismiss() {
        controller.onSplashAdsListener?.onAdsDismiss()
    }
    
    override fun onAdsShowFail(errorCode: Int) {
        controller.onSplashAdsListener?.onAdsShowFail(errorCode)
        // Each show failure is also tracked as an ikshowad_track event with fixed preShow, Open_Ad
        // and start fields plus the error code.
        SDKTrackingController.customizeTracking(
            null,
            "ikshowad_track",
            "adNetwork" to "preShow",
            "adFormat" to "Open_Ad",
            "code" to errorCode.toString(),
            "screen" to "start"
        )
    }
    
    override fun onAdsShowed(placementShowId: Int, format: String) {
        // The base adapter runs first, then the controller's listener is told.
        super.onAdsShowed(placementShowId, format)
        controller.onSplashAdsListener?.onAdsShowed(placementShowId, format)
    }
    
    override fun onAdReady(isReady: Int) {
    }
    
}
