/*
 * Shows a full-screen exit ad for a screen when that screen's stored details exist and are
 * enabled. Details are looked up in the ads repository using the screen value. If they are valid,
 * it tracks a pre-show event and asks the interstitial controller to show the ad. Otherwise it
 * reports NOT_VALID_ADS_TO_SHOW to the listener and tracks the failure. Exceptions from the lookup
 * and from the show call are caught here.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.FullAdsDetails
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.ScreenAds
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController

class ShowExitFullAdsJob {

    suspend fun showExitFullAds(
        sdkBaseController: SDKBaseController,
        screenAds: ScreenAds,
        fullAdsListener: CommonAdsListener?,
        activity: Activity
    ) {
        var exitFullDetail: FullAdsDetails? = null
        try {
            // A null repository, a missing row or a lookup exception all leave exitFullDetail
            // null, which leads to the else branch.
            exitFullDetail =
                sdkBaseController.getAdsRepository()?.loadFullAdsDetails(screenAds.value)
        } catch (e: Exception) {
            // missing details are reported as not valid below
        }
        if (exitFullDetail != null && exitFullDetail.enableAds) {
            SDKTrackingController.trackingAllAds(
                ActionAdsName.FULL,
                StatusAdsResult.PRE_SHOW,
                screenAds.value,
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                AdsScriptName.INTERSTITIAL_EXIT_NORMAL.value
            )
            try {
                val tryLoadAdsFullJob = sdkBaseController.getInterAdsController()
                // The screen value is passed twice. If the controller is null, nothing is shown
                // and the listener gets no callback.
                tryLoadAdsFullJob?.showFullAds(
                    activity,
                    screenAds.value,
                    screenAds.value,
                    exitFullDetail,
                    fullAdsListener
                )
            } catch (e: Exception) {
                AdsLogger.logErrorIfEnabled("CoreController_ showExitFullAds, ${e.stackTraceToString()}")
            }
        } else {
            // The listener is told about the failure before the tracking event is sent.
            fullAdsListener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Interstitial"),
                Pair("code", SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code.toString()),
                Pair("screen", screenAds.value)
            )
        }
    }
}
