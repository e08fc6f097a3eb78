package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController

/**
 * Base for ad trackers. Screen, ad name and extra info are kept between calls, so each event
 * reuses the last non-blank values it was given.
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
        // A blank argument keeps the stored value; e.g. after trackLoaded("a", "home", null), a
        // later trackClicked("", "", null) still reports "a" on "home".
        if (adsName.isNotBlank()) this.adsName = adsName
        if (trackingScreen.isNotBlank()) this.trackingScreen = trackingScreen
        // A null or blank extraInfo never clears what was stored earlier.
        if (!extraInfo.isNullOrBlank()) this.extraInfo = extraInfo

        // Impression, click, showed, show-fail and close events are sent as SHOW_ADS.
        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.IMPRESSION,
            this.trackingScreen,
            ActionWithAds.SHOW_ADS,
            this.adsName,
            this.extraInfo
        )
    }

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

    fun trackLoaded(
        adsName: String,
        trackingScreen: String,
        extraInfo: String?
    ) {
        if (adsName.isNotBlank()) this.adsName = adsName
        if (trackingScreen.isNotBlank()) this.trackingScreen = trackingScreen
        if (!extraInfo.isNullOrBlank()) this.extraInfo = extraInfo

        // Loaded, load-fail and start-load events are sent as LOAD_ADS, not SHOW_ADS.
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
     * Takes no extraInfo argument; the call sends whatever extraInfo is currently stored.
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

    // Callers name the same events in other ways; each name leads to the event above.
    fun startLoad(adsName: String, trackingScreen: String) = trackStartLoad(adsName, trackingScreen)
    fun onStartLoad(adsName: String, trackingScreen: String) = trackStartLoad(adsName, trackingScreen)
    fun onAdLoaded(adsName: String, trackingScreen: String, extraInfo: String?) = trackLoaded(adsName, trackingScreen, extraInfo)
    fun onAdFailedToLoad(adsName: String, trackingScreen: String, extraInfo: String?) = trackLoadFail(adsName, trackingScreen, extraInfo)
    fun trackClick(adsName: String, trackingScreen: String, extraInfo: String?) = trackClicked(adsName, trackingScreen, extraInfo)
    fun trackAdClicked(adsName: String, adUnitId: String, adsScriptName: String?) = trackClicked(adsName, adUnitId, adsScriptName)
    fun a(adsName: String, trackingScreen: String, extraInfo: String?) = trackClicked(adsName, trackingScreen, extraInfo)
    fun trackDismiss(adsName: String, trackingScreen: String, extraInfo: String?) = trackClose(adsName, trackingScreen, extraInfo)
    fun trackDismissed(adsName: String, trackingScreen: String, extraInfo: String?) = trackClose(adsName, trackingScreen, extraInfo)
    fun trackAdDismissed(adsName: String, trackingScreen: String, extraInfo: String?) = trackClose(adsName, trackingScreen, extraInfo)
    fun b(adsName: String, trackingScreen: String, extraInfo: String?) = trackClose(adsName, trackingScreen, extraInfo)
    fun trackShowFailed(adsName: String, trackingScreen: String, extraInfo: String?) = trackShowFail(adsName, trackingScreen, extraInfo)
    fun trackAdShowFailed(adsName: String, adUnitId: String, adsScriptName: String?) = trackShowFail(adsName, adUnitId, adsScriptName)
    fun f(adsName: String, trackingScreen: String, extraInfo: String?) = trackShowFail(adsName, trackingScreen, extraInfo)
    fun trackAdImpression(adsName: String, adUnitId: String, adsScriptName: String?) = trackImpression(adsName, adUnitId, adsScriptName)
    fun c(adsName: String, trackingScreen: String, extraInfo: String?) = trackImpression(adsName, trackingScreen, extraInfo)
    fun trackAdShowed(adsName: String, trackingScreen: String, extraInfo: String?) = trackShowed(adsName, trackingScreen, extraInfo)
    fun g(adsName: String, trackingScreen: String, extraInfo: String?) = trackShowed(adsName, trackingScreen, extraInfo)
    fun logLoaded(adsName: String, trackingScreen: String, extraInfo: String?) = trackLoaded(adsName, trackingScreen, extraInfo)
    fun logClicked(adsName: String, trackingScreen: String, extraInfo: String?) = trackClicked(adsName, trackingScreen, extraInfo)
    fun logImpression(adsName: String, trackingScreen: String, extraInfo: String?) = trackImpression(adsName, trackingScreen, extraInfo)
    fun logDismissed(adsName: String, trackingScreen: String, extraInfo: String?) = trackClose(adsName, trackingScreen, extraInfo)
    fun logShowed(adsName: String, trackingScreen: String, extraInfo: String?) = trackShowed(adsName, trackingScreen, extraInfo)
    fun logShowFailed(adsName: String, trackingScreen: String, extraInfo: String?) = trackShowFail(adsName, trackingScreen, extraInfo)
    fun logClosed(adsName: String, trackingScreen: String, extraInfo: String?) = trackClose(adsName, trackingScreen, extraInfo)
}
