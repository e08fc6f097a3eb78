/*
 * Loads, caches and shows AppLovin MAX app-open ads on top of BaseOpenAds. loadAdWithId checks the
 * context, purchase state and cache, then creates a MaxAppOpenAd, attaches an AppOpenMaxAdListener
 * and a revenue handler, and starts the load. showAd sorts the cached ads by priority, removes and
 * shows the first, reports it as showed and as an impression, and asks for the next in-app load.
 * requestOpenAds and loadOpenAds start loads either at once with a known id or inside a getOpenAds
 * callback.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.ShowOpenAdsListener
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import java.lang.ref.WeakReference

class MaxOpenAdsManager(contextRef: WeakReference<Context>) :
    BaseOpenAds(contextRef) {

    /**
     * Replaced on each showAd call by the caller's listener and told of the show along with
     * showListener.
     */
    internal var showListener2: ShowOpenAdsListener? = null
    // The default open ad is the MAX unit of otherOpenAds.
    internal val baseDefaultOpenAds: String
        get() = SDKBaseController.getInstance().getOtherOpenAds().adUnitId(AdsName.AD_MAX.value)

    /**
     * Always a non-mediation default request.
     */
    fun loadDefaultAds(adsId: String, trackingScreen: String, callback: AdsLoadCallback?, adsFrom: String) =
        loadAdWithId(adsId, false, trackingScreen, adsFrom, true, callback)

    /**
     * The load is handed to getOpenAds as a lambda, so it runs only if and when that call invokes
     * it; as a non-default load, its result goes to the inherited callback.
     */
    fun requestOpenAds(
        placementId: String,
        isMediation: Boolean,
        trackingScreen: String,
        adsFrom: String,
        isDefaultAds: Boolean
    ) {
        SDKBaseController.getInstance().getOpenAds {
            loadAdWithId(placementId, isMediation, trackingScreen, adsFrom, isDefaultAds)
        }
    }

    /**
     * True when any cached entry has a ready MaxAppOpenAd, passes isAdsExpired(24, loadedTime) and
     * is not excluded by the mediation rule: with isMediation true and dismissed set, entries of
     * priority 0 or below do not count, so a cache holding only a priority 0 ad gives false.
     */
    override fun loadAd(isMediation: Boolean): Boolean {
        val haveAds = loadedAds.any {
            (it.loadedAd as MaxAppOpenAd?)?.isReady == true && isAdsExpired(
                24L,
                it.loadedTime
            ) && !(isMediation && dismissed && it.priority <= 0)
        }
        return haveAds
    }

    fun getShowListener2(): ShowOpenAdsListener? {
        return this.showListener2
    }

    fun loadAdWithId(
        placementId: String,
        isMediation: Boolean,
        trackingScreen: String,
        adsFrom: String,
        isDefaultAds: Boolean,
        defaultCallback: AdsLoadCallback? = null
    ) {
        // Default-ads loads report only to the callback given to loadDefaultAds.
        val localLoadCallback = if (isDefaultAds) defaultCallback else callback
        // A cleared context ends the request with false before anything is tracked.
        if (contextRef.get() == null) {
            localLoadCallback?.onFinish(false)
            SdkLog.logDebugIfEnabled("AppOpenMax context null")
            return
        }
        // A non-blank id is stored in adUnitId, which showAd reuses to request a replacement; a
        // blank id leaves adUnitId as it was.
        val adName = if (placementId.isNotBlank()) {
            adUnitId = placementId
            AdsName.AD_MAX.value
        } else {
            "unknown"
        }
        val startTime = System.currentTimeMillis()
        // When checkHasLoadAds returns false the request ends at once with false.
        if (!IkmSdkUtils.checkHasLoadAds()) {
            SdkLog.logDebugIfEnabled("AppOpenMax IsPurchase")
            localLoadCallback?.onFinish(false)
            return
        }
        // A usable cached ad means no new load; a non-mediation request is told true, and a
        // mediation request gets no callback.
        if (loadAd(false)) {
            if (!isMediation) localLoadCallback?.onFinish(true)
            return
        }

        if (placementId.isNotBlank()) {
            loading = true
            SdkLog.logDebugIfEnabled("AppOpenMax Will load ad")
            SDKTrackingController.trackingAllAds(
                ActionAdsName.OPEN,
                StatusAdsResult.START_LOAD,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adName,
                startTime,
                AdsScriptName.OPEN_MAX_NORMAL.value
            )
            val ad = contextRef.get()?.let { MaxAppOpenAd(placementId, it) }
            val loadStartTime = System.currentTimeMillis()
            // If the context was cleared after the first check, ad is null and the method returns
            // here without loading.
            val listener = AppOpenMaxAdListener(
                owner = this,
                loadStartTime = startTime,
                maxAd = ad ?: return,
                adId = adsFrom,
                callback = localLoadCallback,
                placement = trackingScreen,
                adTag = adName,
                loadTime = loadStartTime,
                adUnitId = placementId
            )
            ad?.setListener(listener)
            // Each paid event of this ad goes to trackMaxRevenue with placementId as the placement
            // name.
            ad?.setRevenueListener { trackMaxRevenue(placementId, it) }
            // The listener and revenue handler are attached before loadAd, so the load's result
            // reaches them.
            ad?.loadAd()
        } else {
            // A blank id ends the request with false.
            localLoadCallback?.onFinish(false)
        }
    }

    fun showAd(
        activity: Activity,
        trackingScreen: String,
        listener: ShowOpenAdsListener?,
        showListener: (() -> Unit)?
    ) {
        showListener2 = listener
        val adName = AdsName.AD_MAX.value
        // With nothing to show, a mediation load of the stored adUnitId is queued and the caller
        // gets NOT_VALID_ADS_TO_SHOW.
        if (!loadAd()) {
            SdkLog.logDebugIfEnabled("AppOpenMax ads not Available")
            requestOpenAds(adUnitId, true, trackingScreen, "in_app", false)
            listener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            return
        }
        // firstOrNull then takes whichever ad OpenAdsPriorityOrderComparator puts first; a single
        // entry needs no sort.
        loadedAds.apply {
            if (size > 1) {
                sortWith(OpenAdsPriorityOrderComparator())
            }
        }
        val ad = loadedAds.firstOrNull()
        // Covers a first entry that holds no MaxAppOpenAd, with the same fallback as above.
        if ((ad?.loadedAd as MaxAppOpenAd?) == null) {
            SdkLog.logDebugIfEnabled("AppOpenMax ads not Available")
            requestOpenAds(adUnitId, true, trackingScreen, "in_app", false)
            listener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            return
        }
        // showListener runs before the ad is shown.
        showListener?.invoke()
        SdkLog.logDebugIfEnabled("AppOpenMax Will show priority=${ad.priority}")
        // Removing the entry before showAd keeps a later call from picking the same ad; an
        // exception from removal is ignored.
        runCatching { loadedAds.remove(ad) }
        val localAd = ad.loadedAd as MaxAppOpenAd?
        localAd?.showAd()

        // SHOWED and IMPRESSION are both tracked right after showAd is called, with a start time
        // of 0.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.SHOWED,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            adName, 0L, AdsScriptName.OPEN_MAX_NORMAL.value
        )

        SdkLog.logDebugIfEnabled("AppOpenMax onAdShowedFullScreenContent")
        setAdsShowingTimeout(true)
        // Both the inherited showListener and the caller's showListener2 are told the ad showed,
        // with 0.
        this.showListener?.onAdsShowed(0)
        this.showListener2?.onAdsShowed(0)
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.IMPRESSION,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            adName, 0L, AdsScriptName.OPEN_MAX_NORMAL.value
        )
        // Every successful show requests the stored in-app MAX unit, as loadNextInAppAd does for
        // AdMob.
        SDKBaseController.getInstance().getOpenAds(AdsLoaderLambda(this, true, trackingScreen, "in_app", false))

    }

    companion object {
        /**
         * MAX revenue is sent as USD to Adjust with network, unit and placement, then to
         * measureAdRevenue and trackingCustomPaidAd; placementName feeds only the last.
         */
        fun trackMaxRevenue(placementName: String, ad: MaxAd) {
            val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
            adjustAdRevenue.setRevenue(
                ad.revenue,
                "USD"
            )
            adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
            adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
            adjustAdRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adjustAdRevenue)
            SDKTrackingController.measureAdRevenue(
                "applovin",
                ad.adUnitId,
                ad.format.label,
                ad.networkName,
                ad.revenue
            )
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MAX,
                "Applovin",
                ad.revenue,
                "USD",
                placementName,
                ad.networkName ?: "unknown",
                AdsPlatformFormatName.OPEN_AD,
                "Open_Ad"
            )
        }

        /**
         * A non-blank id loads at once; a blank one waits for getOpenAds and then loads
         * baseDefaultOpenAds, read at that moment. Both are non-default loads, so results go to
         * the inherited callback.
         */
        @JvmStatic
        fun loadOpenAds(
            ref: MaxOpenAdsManager,
            placementId: String,
            isMediation: Boolean,
            trackingScreen: String,
            adsFrom: String
        ) {
            if (placementId.isNotBlank()) {
                ref.loadAdWithId(
                    placementId, isMediation, trackingScreen, adsFrom, false
                )
            } else {
                SDKBaseController.getInstance().getOpenAds {
                    ref.loadAdWithId(
                        ref.baseDefaultOpenAds, isMediation, trackingScreen, adsFrom, false
                    )
                }
            }
        }

    }
}
