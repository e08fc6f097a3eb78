/*
 * Reacts to the full-screen lifecycle of one app-open ad taken from the cache. Each event is
 * tracked against the loaded item's `adsId`. Dismiss, show failure and show success are forwarded
 * to both the manager-wide `showListener` and the per-call listener, in that order. Dismiss and
 * failure call `setAdsShowingTimeout(false)`, while a successful show calls it with `true`. The
 * shared `closedFlag` is set to true on every event except a click, so whoever holds the ref can
 * tell the SDK answered.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.ShowOpenAdsListener
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref

/**
 * `closedFlag` is a `Ref` shared with the caller, so writes made here are visible outside this
 * callback.
 */
class AppOpenShowCallback(
    private val closedFlag: Ref.BooleanRef,
    private val placement: String,
    private val adName: String,
    private val loadedItem: OpenAdsLoadedItem,
    private val scriptName: AdsScriptName,
    private val showListener: ShowOpenAdsListener?,
    private val adManager: AppOpenAdsManager
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        closedFlag.element = true
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.CLOSE,
            placement,
            ActionWithAds.SHOW_ADS,
            adName,
            loadedItem.adsId,
            scriptName.value
        )
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER onAdDismissedFullScreenContent,showAdsListener${showListener == null}")
        // The showing state is cleared before listeners run, so their handlers already see no ad
        // on screen.
        adManager.setAdsShowingTimeout(false)
        adManager.showListener?.onAdsDismiss()
        showListener?.onAdsDismiss()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        closedFlag.element = true
        adManager.setAdsShowingTimeout(false)
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.SHOW_FAIL,
            placement,
            ActionWithAds.SHOW_ADS,
            adName,
            loadedItem.adsId,
            scriptName.value
        )
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER onAdFailedToShowFullScreenContent ${adError}")
        adManager.showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
        showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
    }

    /**
     * Listeners receive the item's stored priority, for example 1 for ads loaded by
     * `AppOpenLoadCallback`.
     */
    override fun onAdShowedFullScreenContent() {
        closedFlag.element = true
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER onAdShowedFullScreenContent")
        adManager.setAdsShowingTimeout(true)
        adManager.showListener?.onAdsShowed(loadedItem.priority)
        showListener?.onAdsShowed(loadedItem.priority)
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.SHOWED,
            placement,
            ActionWithAds.SHOW_ADS,
            adName,
            loadedItem.adsId,
            scriptName.value,
            "ads_from" to loadedItem.adsFrom
        )
    }

    /**
     * Clicks are only tracked: `closedFlag` is left unchanged and no listener is notified.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.CLICKED,
            placement,
            ActionWithAds.SHOW_ADS,
            adName,
            loadedItem.adsId,
            scriptName.value
        )
    }

    /**
     * An impression also sets `closedFlag`, so it counts as an answer even if
     * `onAdShowedFullScreenContent` has not yet arrived.
     */
    override fun onAdImpression() {
        closedFlag.element = true
        super.onAdImpression()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.IMPRESSION,
            placement,
            ActionWithAds.SHOW_ADS,
            adName,
            loadedItem.adsId,
            scriptName.value
        )
    }
}
