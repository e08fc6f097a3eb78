/*
 * The constructor arguments pass unchanged to BaseAdsEventTracker, and only the showed and
 * show-fail hooks are overridden.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsScriptName

/**
 * Adds debug logging to BaseAdsEventTracker's showed and show-fail tracking. The base tracking runs
 * before each log.
 */
class NativeCustomLayoutCallback(
    trackingScreen: String,
    actionAdsName: ActionAdsName,
    adsName: String,
    scriptName: AdsScriptName
) : BaseAdsEventTracker(
    trackingScreen,
    actionAdsName,
    adsName,
    scriptName
) {

    /**
     * isReload goes to the base tracker unchanged, and the debug line that follows does not tell
     * reloads apart from first shows.
     */
    override fun trackShowed(isReload: Boolean) {
        super.trackShowed(isReload)

        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ showNativeAdsCustomLayout, onAdShowed 1345"
        )
    }

    /**
     * Like trackShowed, the base tracking runs before the log, so an exception in the base call
     * would skip the log.
     */
    override fun trackShowFail(isReload: Boolean) {
        super.trackShowFail(isReload)

        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ showNativeAdsCustomLayout, onAdShowFail 1350"
        )
    }
}
