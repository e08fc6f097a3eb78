/*
 * Event tracker for custom-layout native ads that keeps the base class tracking for shown and
 * show-failed events. After that tracking runs, it writes a debug line when logging is enabled.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsScriptName

open class CustomLayoutAdsListener(
    trackingScreen: String,
    actionName: ActionAdsName,
    adsName: String,
    scriptName: AdsScriptName
) : BaseAdsEventTracker(trackingScreen, actionName, adsName, scriptName) {
    override fun trackShowed(isPriority: Boolean) {
        super.trackShowed(isPriority)
        SdkLog.logDebugIfEnabled("NativeAdsController_ showNativeAdsCustomLayout, onAdShowed 1345")
    }

    override fun trackShowFail(isPriority: Boolean) {
        super.trackShowFail(isPriority)
        SdkLog.logDebugIfEnabled("NativeAdsController_ showNativeAdsCustomLayout, onAdShowFail 1350")
    }
}
