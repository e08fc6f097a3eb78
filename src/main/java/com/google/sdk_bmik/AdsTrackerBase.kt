/*
 * Holds one ad's tracking context (screen, ad name, extra info) and sends lifecycle events for it
 * to SDKTrackingController. Every track method first merges its arguments into the stored fields
 * and then sends one event built from the stored values, so a call with blank arguments reuses
 * whatever an earlier call left there. The event status is fixed per method. Impression, click,
 * show, show-fail and close are sent as SHOW_ADS actions, while loaded, load-fail and start-load
 * are sent as LOAD_ADS actions. The category in actionAdsName is fixed at construction and never
 * changes.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController

/**
 * The three var fields are the shared state that each track call may overwrite; actionAdsName
 * stays constant.
 */
abstract class AdsTrackerBase(
    var trackingScreen: String,
    val actionAdsName: ActionAdsName,
    var adsName: String,
    var extraInfo: String?
) {
    fun trackImpression(
        adsName: String,
        trackingScreen: String,
        extraInfo: String?
    ) {
        // A blank argument keeps the stored value. For example, if adsName is "banner_home" and
        // the call passes "  ", the event still reports "banner_home". A null or blank extraInfo
        // never clears a stored one.
        if (adsName.isNotBlank()) this.adsName = adsName
        if (trackingScreen.isNotBlank()) this.trackingScreen = trackingScreen
        if (!extraInfo.isNullOrBlank()) this.extraInfo = extraInfo

        // Passes the merged fields rather than the raw arguments, so the event matches what later
        // calls will reuse.
        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.IMPRESSION,
            this.trackingScreen,
            ActionWithAds.SHOW_ADS,
            this.adsName,
            this.extraInfo
        )
    }

    /**
     * Same merge-then-send pattern as trackImpression, reported as CLICKED.
     */
    fun trackClicked(
        adsName: String,
        trackingScreen: String,
        extraInfo: String?
    ) {
        if (adsName.isNotBlank()) this.adsName = adsName
        if (trackingScreen.isNotBlank()) this.trackingScreen = trackingScreen
        if (!extraInfo.isNullOrBlank()) this.extraInfo = extraInfo

        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.CLICKED,
            this.trackingScreen,
            ActionWithAds.SHOW_ADS,
            this.adsName,
            this.extraInfo
        )
    }

    fun trackShowed(
        adsName: String,
        trackingScreen: String,
        extraInfo: String?
    ) {
        if (adsName.isNotBlank()) this.adsName = adsName
        if (trackingScreen.isNotBlank()) this.trackingScreen = trackingScreen
        if (!extraInfo.isNullOrBlank()) this.extraInfo = extraInfo

        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.SHOWED,
            this.trackingScreen,
            ActionWithAds.SHOW_ADS,
            this.adsName,
            this.extraInfo
        )
    }

    /**
     * Reports a failure to display with SHOW_FAIL, still under the SHOW_ADS action.
     */
    fun trackShowFail(
        adsName: String,
        trackingScreen: String,
        extraInfo: String?
    ) {
        if (adsName.isNotBlank()) this.adsName = adsName
        if (trackingScreen.isNotBlank()) this.trackingScreen = trackingScreen
        if (!extraInfo.isNullOrBlank()) this.extraInfo = extraInfo

        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.SHOW_FAIL,
            this.trackingScreen,
            ActionWithAds.SHOW_ADS,
            this.adsName,
            this.extraInfo
        )
    }

    fun trackClose(
        adsName: String,
        trackingScreen: String,
        extraInfo: String?
    ) {
        if (adsName.isNotBlank()) this.adsName = adsName
        if (trackingScreen.isNotBlank()) this.trackingScreen = trackingScreen
        if (!extraInfo.isNullOrBlank()) this.extraInfo = extraInfo

        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.CLOSE,
            this.trackingScreen,
            ActionWithAds.SHOW_ADS,
            this.adsName,
            this.extraInfo
        )
    }

    /**
     * Load-side events switch the action to LOAD_ADS, keeping the same merge rules.
     */
    fun trackLoaded(
        adsName: String,
        trackingScreen: String,
        extraInfo: String?
    ) {
        if (adsName.isNotBlank()) this.adsName = adsName
        if (trackingScreen.isNotBlank()) this.trackingScreen = trackingScreen
        if (!extraInfo.isNullOrBlank()) this.extraInfo = extraInfo

        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.LOADED,
            this.trackingScreen,
            ActionWithAds.LOAD_ADS,
            this.adsName,
            this.extraInfo
        )
    }

    fun trackLoadFail(
        adsName: String,
        trackingScreen: String,
        extraInfo: String?
    ) {
        if (adsName.isNotBlank()) this.adsName = adsName
        if (trackingScreen.isNotBlank()) this.trackingScreen = trackingScreen
        if (!extraInfo.isNullOrBlank()) this.extraInfo = extraInfo

        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.LOAD_FAIL,
            this.trackingScreen,
            ActionWithAds.LOAD_ADS,
            this.adsName,
            this.extraInfo
        )
    }

    /**
     * Takes no extraInfo argument, so the event carries whatever extraInfo an earlier call stored,
     * or the constructor value.
     */
    fun trackStartLoad(
        adsName: String,
        trackingScreen: String
    ) {
        if (adsName.isNotBlank()) this.adsName = adsName
        if (trackingScreen.isNotBlank()) this.trackingScreen = trackingScreen
        if ("".isNotBlank()) extraInfo = ""

        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.START_LOAD,
            this.trackingScreen,
            ActionWithAds.LOAD_ADS,
            this.adsName,
            extraInfo
        )
    }
}
