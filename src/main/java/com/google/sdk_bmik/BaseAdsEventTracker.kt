/*
 * Abstract AdActionListener that turns ad lifecycle events into tracking calls through
 * SDKTrackingController. Every call carries the screen and action name fixed at construction. It
 * also carries an ads name, script name and reload flag that setters may change between events, so
 * each event reports the values current when it fires. Impression, close and click tracking are
 * final, while show-failed and showed tracking stay open to subclasses.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController

abstract class BaseAdsEventTracker(
    private val trackingScreen: String,
    private val actionAdsName: ActionAdsName,
    private var adsName: String,
    private var scriptName: AdsScriptName,
) : AdActionListener() {

    /**
     * Sent as yes or no in the reload field of every event, and false until setReloaded is called.
     */
    private var reloaded: Boolean = false
    /**
     * Impression is the only event here that sends the ads and script name as keyed pairs. It also
     * adds from_multi_type as the text true or false.
     */
    final override fun onAdImpression(fromMultiType: Boolean) {
        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.IMPRESSION,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            "ads_name" to adsName,
            "script_name" to scriptName.value,
            "from_multi_type" to if (fromMultiType) "true" else "false",
            "reload" to if (reloaded) "yes" else "no"
        )
    }

    final override fun onAdClosed(force: Boolean) {
        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.CLOSE,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            adsName,
            scriptName.value,
            "reload" to if (reloaded) "yes" else "no"
        )
    }

    final override fun onEmptyEvent() {
    }

    override fun trackShowFail(fromMultiType: Boolean) {
        val messageList = MessageSplitter.splitMessage("")
        val trackingData = mutableListOf<Pair<String, String>>()
        val key = "errorMessage"
        // Chunk 0 is keyed errorMessage and later chunks get their index appended, so three chunks
        // become errorMessage, errorMessage1 and errorMessage2.
        messageList.forEachIndexed { index, chunk ->
            if (index == 0) trackingData.add(key to chunk)
            else trackingData.add("$key$index" to chunk)
        }
        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.SHOW_FAIL,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            adsName,
            scriptName.value,
            *trackingData.toTypedArray(),
            "reload" to if (reloaded) "yes" else "no"
        )
    }

    override fun trackShowed(fromMultiType: Boolean) {
        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.SHOWED,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            adsName,
            scriptName.value,
            "reload" to if (reloaded) "yes" else "no"
        )
    }

    final override fun onAdClicked(fromMultiType: Boolean) {
        SDKTrackingController.trackingAllAds(
            actionAdsName,
            StatusAdsResult.CLICKED,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            adsName,
            scriptName.value,
            "reload" to if (reloaded) "yes" else "no"
        )
    }

    /**
     * Affects only events fired after this call.
     */
    fun setReloaded(reloaded: Boolean) {
        this.reloaded = reloaded
    }

    fun setAdsName(adsName: String) {
        this.adsName = adsName
    }

    fun setScriptName(scriptName: AdsScriptName) {
        this.scriptName = scriptName
    }
}
