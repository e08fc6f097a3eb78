/*
 * Relays splash ad events from a common ads listener to controller.onSplashAdsListener, and skips
 * onAdReady. A show failure also sends an "ikshowad_track" event with adNetwork "preShow" and
 * screen "start". That event always carries the NOT_VALID_ADS_TO_SHOW code, whatever errorCode was
 * received.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.tracking.SDKTrackingController

class SplashAdsOnFinishNoAdForwarder(
    private val controller: SDKBaseController
) : CommonAdsListenerAdapter() {

    override fun onAdReady(adsType: Int) {
        // Ready state is not forwarded for splash ads.
    }

    override fun onAdsDismiss() {
        controller.onSplashAdsListener?.onAdsDismiss()
    }

    override fun onAdsShowFail(errorCode: Int) {
        controller.onSplashAdsListener?.onAdsShowFail(errorCode)
        SDKTrackingController.customizeTracking(
            null,
            "ikshowad_track",
            "adNetwork" to "preShow",
            "adFormat" to "Open_Ad",
            "code" to SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code.toString(),
            "screen" to "start"
        )
    }

    override fun onAdsShowed(
        adType: Int,
        adsFormat: String
    ) {
        // The base implementation runs before the splash listener is told.
        super.onAdsShowed(
            adType = adType,
            adsFormat = adsFormat
        )
        controller.onSplashAdsListener?.onAdsShowed(
            adType = adType,
            adsFormat = adsFormat
        )
    }
}
