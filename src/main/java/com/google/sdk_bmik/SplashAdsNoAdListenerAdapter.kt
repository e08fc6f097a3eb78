/*
 * Forwards splash ad events to the controller's current splash listener when there is no ad to
 * show. Dismiss and shown events pass straight through. A show failure is forwarded and also
 * logged as an ikshowad_track event with the NOT_VALID_ADS_TO_SHOW code, and ready events are
 * dropped.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.tracking.SDKTrackingController

class SplashAdsNoAdListenerAdapter(
    private val baseController: SDKBaseController
) : CommonAdsListenerAdapter() {
    override fun onAdsDismiss() {
        baseController.onSplashAdsListener?.onAdsDismiss()
    }

    override fun onAdsShowFail(errorCode: Int) {
        baseController.onSplashAdsListener?.onAdsShowFail(errorCode)
        // The logged code is NOT_VALID_ADS_TO_SHOW no matter which errorCode was passed on to the
        // listener.
        SDKTrackingController.customizeTracking(
            null,
            "ikshowad_track",
            Pair("adNetwork", "preShow"),
            Pair("adFormat", "Open_Ad"),
            Pair(
                "code",
                SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code.toString()
            ),
            Pair("screen", "start")
        )
    }

    /**
     * Ready status is ignored, so the splash listener gets no onAdReady call from this adapter.
     */
    override fun onAdReady(status: Int) {
        
    }

    override fun onAdsShowed(adUnitId: Int, format: String) {
        // The base adapter's handling runs before the splash listener is notified.
        super.onAdsShowed(adUnitId, format)
        baseController.onSplashAdsListener?.onAdsShowed(adUnitId, format)
    }
}
