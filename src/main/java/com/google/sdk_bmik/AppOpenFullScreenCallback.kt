/*
 * Reacts to the full-screen lifecycle of one shown app-open ad and reports each event to SDK
 * tracking with the placement, name, ad id and script. Every event except a click sets shownFlag,
 * a flag shared with whoever created this callback. Showing the ad turns the manager's
 * showing-timeout state on, and dismissal or a show failure turns it off. Each outcome is sent
 * first to the manager's showListener and then to the per-call listener.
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

class AppOpenFullScreenCallback(
    private val shownFlag: Ref.BooleanRef,
    private val adsPlacement: String,
    private val adName: String,
    private val loadedItem: OpenAdsLoadedItem,
    private val scriptName: AdsScriptName,
    private val listener: ShowOpenAdsListener?,
    private val manager: AppOpenAdmobManager,
) : FullScreenContentCallback() {

    /**
     * A click is only tracked; it does not set shownFlag.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.CLICKED,
            adsPlacement,
            ActionWithAds.SHOW_ADS,
            adName,
            loadedItem.adsId,
            scriptName.value
        )
    }

    override fun onAdDismissedFullScreenContent() {
        shownFlag.element = true
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.CLOSE,
            adsPlacement,
            ActionWithAds.SHOW_ADS,
            adName,
            loadedItem.adsId,
            scriptName.value
        )
        AdsLogger.logDebugIfEnabled(
            "AppOpenAdmob onAdDismissedFullScreenContent,showAdsListener${listener == null}"
        )
        // The timeout state is reset before either listener hears of the dismissal.
        manager.setAdsShowingTimeout(false)
        manager.showListener?.onAdsDismiss()
        listener?.onAdsDismiss()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A failure sets shownFlag too, so the flag means the ad reached an outcome, not that the
        // user saw it.
        shownFlag.element = true
        manager.setAdsShowingTimeout(false)
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.SHOW_FAIL,
            adsPlacement,
            ActionWithAds.SHOW_ADS,
            adName,
            loadedItem.adsId,
            scriptName.value
        )
        AdsLogger.logDebugIfEnabled("AppOpenAdmob onAdFailedToShowFullScreenContent $adError")
        // Both listeners get SDKErrorCode.SHOWING_FAIL instead of the AdError code, which is only
        // logged.
        manager.showListener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
        listener?.onAdsShowFail(SDKErrorCode.SHOWING_FAIL.code)
    }

    override fun onAdImpression() {
        // The flag is set before super and tracking run.
        shownFlag.element = true
        super.onAdImpression()
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.IMPRESSION,
            adsPlacement,
            ActionWithAds.SHOW_ADS,
            adName,
            loadedItem.adsId,
            scriptName.value
        )
    }

    override fun onAdShowedFullScreenContent() {
        shownFlag.element = true
        AdsLogger.logDebugIfEnabled("AppOpenAdmob onAdShowedFullScreenContent")
        // This sets the showing state to true; it goes back to false on dismissal or on a show
        // failure.
        manager.setAdsShowingTimeout(true)
        // Listeners get the stored item's priority, which is 1 for items added by
        // AppOpenAdmobLoadCallback.
        manager.showListener?.onAdsShowed(loadedItem.priority)
        listener?.onAdsShowed(loadedItem.priority)
        // Only the showed event carries ads_from.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.SHOWED,
            adsPlacement,
            ActionWithAds.SHOW_ADS,
            adName,
            loadedItem.adsId,
            scriptName.value,
            Pair("ads_from", loadedItem.adsFrom)
        )
    }
}
