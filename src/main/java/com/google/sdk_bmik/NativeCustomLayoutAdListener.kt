package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.AdsScriptName

/**
 * The tracker of showNativeAdmobCustomLayout: the base tracking runs first, then the log line.
 */
class NativeCustomLayoutAdListener(
    trackingScreen: String,
    actionName: ActionAdsName,
    adsName: String,
    scriptName: AdsScriptName
) : BaseAdsTracker2(trackingScreen, actionName, adsName, scriptName) {
    override fun trackShowed(isPriority: Boolean) {
        super.trackShowed(isPriority)
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAdsCustomLayout, onAdShowed 1345")
    }

    override fun trackShowFail(isPriority: Boolean) {
        super.trackShowFail(isPriority)
        AdsLogger.logDebugIfEnabled("NativeAdsController_ showNativeAdsCustomLayout, onAdShowFail 1350")
    }
}
