/*
 * Reacts to interstitial lifecycle events for a CoreController. Dismissal and show failure both
 * start a background reload for the same placement and stamp the controller's lastTimeValue. A
 * load failure on the start placements can switch the controller to loading open ads. Loaded
 * events are logged only.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.ScreenAds
import kotlinx.coroutines.launch

class InterstitialAdListener(
    val controller: CoreController
) : AdsEventListener {
    /**
     * Clicks are ignored; no state changes on this event.
     */
    override fun onAdClicked(
        param: String,
        typeAds: String,
        trackingScreen: String
    ) {

    }

    /**
     * After a dismissal, the next interstitial for the same placement loads in the background, and
     * lastTimeValue is set to now.
     */
    override fun onAdDismissed(
        param: String,
        typeAds: String,
        trackingScreen: String
    ) {
        (controller.scope).launch {
            // launch returns at once, so lastTimeValue below is set before this reload finishes or
            // even starts.
            InterstitialLoadTask(controller, param).load()
        }
        controller.lastTimeValue = System.currentTimeMillis()

        SdkLog.logDebugIfEnabled("CoreController_ getData reload: type=$typeAds")
        SdkLog.logDebugIfEnabled("CoreController_ getData loadInterstitialAds onAdDismiss")
    }

    override fun onAdFailed(
        param: String,
        typeAds: String,
        trackingScreen: String
    ) {
        SdkLog.logDebugIfEnabled("CoreController_ getData loadInterstitialAds onAdFailed, $param")
        // Falls back to open ads only when full ads are configured as the first type and the
        // failing placement is START or START_CUSTOM; other placements just log.
        if (controller.firstAdsType == AdsType.FULL_AD.value && (param == ScreenAds.START.value || param == ScreenAds.START_CUSTOM.value)) {
            controller.loadAdsOfType(AdsType.OPEN_AD)
        }
    }

    override fun onAdLoaded(
        param: String,
        typeAds: String,
        trackingScreen: String
    ) {
        SdkLog.logDebugIfEnabled("CoreController_ getData loadInterstitialAds onAdLoaded, $param")
    }

    /**
     * A show failure is handled like a dismissal: reload and reset lastTimeValue.
     */
    override fun onAdShowFailed(
        param: String,
        typeAds: String,
        trackingScreen: String
    ) {
        (controller.scope).launch {
            InterstitialLoadTask(controller, param).load()
        }
        controller.lastTimeValue = System.currentTimeMillis()
        SdkLog.logDebugIfEnabled("CoreController_ getData loadInterstitialAds onAdShowFailed, $param")
    }
}
