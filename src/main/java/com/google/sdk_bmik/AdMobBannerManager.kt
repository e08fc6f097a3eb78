/*
 * Manages AdMob banners on top of BaseBannerAds. It requests AdView loads in three ways: singly,
 * as a priority-sorted chain tried one entry at a time, or in parallel across floor lists. Each
 * impression's paid value is reported to both SDKTrackingController and Adjust. Each load is wired
 * to listener and callback objects that receive its outcome. The show methods pick an unattached
 * ad from the loadedAds or pendingAds lists, move it into a container or a popup, and remove it.
 * They then call loadBannerAds or loadBidBannerAd to refill. The adsLoading and collapseAdsLoading
 * flags gate overlapping loads, and popupWindow is one popup reused across collapse displays.
 */
package com.google.sdk_bmik

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.android.sdk.R
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class AdMobBannerManager : BaseBannerAds() {
    /**
     * The collapse popup used by showCustomCollapseAd. It is created on first use, and later shows
     * only replace its dismiss listener. Both close buttons dismiss it.
     */
    var popupWindow: PopupWindow? = null

    companion object {
        var instance: AdMobBannerManager? = null
        val lock = Any()

        /**
         * Registers a paid-event listener so that each revenue callback from this AdView is
         * reported twice: once as an Adjust ad revenue event and once as a custom SDK tracking
         * event. valueMicros is in millionths of the currency unit, so 2,500 micros become 0.0025
         * in currencyCode. The adapter class name is read when the event fires and falls back to
         * "unknown" when responseInfo is null.
         */
        fun trackAdViewPaidEvents(
            thisTrackingAdRev: AdView,
            unitIdRev: String
        ) {
            thisTrackingAdRev.setOnPaidEventListener { adValue ->
                val adjustAdRevenue =
                    AdjustAdRevenue("admob_sdk")
                adjustAdRevenue.setRevenue(
                    adValue.valueMicros.toDouble() / 1000000,
                    adValue.currencyCode
                )

                SDKTrackingController
                    .trackingCustomPaidAd(
                        AdsPlatformName.AD_MOB,
                        "Admob",
                        adValue.valueMicros.toDouble() / 1000000,
                        adValue.currencyCode,
                        unitIdRev,
                        thisTrackingAdRev.responseInfo?.mediationAdapterClassName
                            ?: "unknown",
                        AdsPlatformFormatName.BANNER, "Banner"
                    )
                Adjust.trackAdRevenue(adjustAdRevenue)
            }
        }

        /**
         * Does the same reporting as the listener from trackAdViewPaidEvents, but is called from a
         * listener set by the caller. It takes the unit id from the floor entry instead of a
         * passed string. fetchAdsParallel uses it for normal banners.
         */
        private fun trackBannerPaidEvent(
            data: AdsFloorDetail,
            paidEAdView: AdView,
            revenue: AdValue
        ) {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                revenue.valueMicros.toDouble() / 1000000,
                revenue.currencyCode
            )
            SDKTrackingController
                .trackingCustomPaidAd(
                    AdsPlatformName.AD_MOB,
                    "Admob",
                    revenue.valueMicros.toDouble() / 1000000,
                    revenue.currencyCode,
                    data.adUnitId(AdsName.AD_MOB.value),
                    paidEAdView.responseInfo?.mediationAdapterClassName
                        ?: "unknown",
                    AdsPlatformFormatName.BANNER, "Banner"
                )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }

        /**
         * Reports revenue for collapse parallel loads in the same way as trackBannerPaidEvent,
         * still tagged with the BANNER format.
         */
        private fun trackCollapsePaidEvent(
            data: AdsFloorDetail,
            paidEAdView: AdView,
            revenue: AdValue
        ) {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(
                revenue.valueMicros.toDouble() / 1000000,
                revenue.currencyCode
            )
            SDKTrackingController
                .trackingCustomPaidAd(
                    AdsPlatformName.AD_MOB,
                    "Admob",
                    revenue.valueMicros.toDouble() / 1000000,
                    revenue.currencyCode,
                    data.adUnitId(AdsName.AD_MOB.value),
                    paidEAdView.responseInfo?.mediationAdapterClassName
                        ?: "unknown",
                    AdsPlatformFormatName.BANNER, "Banner"
                )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }

        /**
         * Destroys the AdView held by a cached entry; a null loadedAd is skipped by the safe call.
         * Both dismiss listeners of the collapse popup call it, so the ad shown in the popup is
         * released when the popup closes.
         */
        private fun destroyAd(baseLoadedAdsDto: BaseLoadedAdsDto) {
            (baseLoadedAdsDto.loadedAd as AdView?)?.destroy()
        }

        /**
         * Requests one banner of the given size for currentAd's AdMob unit and wires its listener;
         * the result arrives later through BannerCollapsibleAdListener. The success and failure
         * actions sit in Ref boxes handed to that listener. adErrorRef starts empty and is shared
         * between BannerLoadedTracker and the listener. Unlike loadBannerIfNeeded, this method
         * does not check how many ads are already cached.
         */
        fun loadSingleBannerAd(
            manager: AdMobBannerManager,
            activity: Context,
            adsListener: AdsListener?,
            currentAd: AdsDetail,
            adLoadCallback: AdLoadCallback?,
            adSize: AdSize
        ) {
            val startTime = System.currentTimeMillis()
            val adView = AdView(activity)
            adView.setAdSize(adSize)
            adView.adUnitId = currentAd.adUnitId(AdsName.AD_MOB.value)
            val adRequestBanner = AdRequest.Builder().build()
            adView.loadAd(adRequestBanner)
            trackAdViewPaidEvents(adView, currentAd.adUnitId(AdsName.AD_MOB.value))

            // A Ref.ObjectRef is a mutable box. The tracker and the listener both hold the same
            // box, so a value written by one is visible to the other.
            val adErrorRef = Ref.ObjectRef<BaseLoadedAdsDto?>()
            val onLoadedRef = Ref.ObjectRef<(() -> Unit)?>()
            onLoadedRef.element =
                BannerLoadedTracker(manager, currentAd, adView, adLoadCallback, startTime, adErrorRef)
            val onFailedRef = Ref.ObjectRef<(() -> Unit)?>()
            onFailedRef.element = NullableAdFailedNotifier(adLoadCallback)

            adView.adListener = BannerCollapsibleAdListener(
                adsListener, onFailedRef, startTime, currentAd, onLoadedRef, adErrorRef
            )
        }

    }

    /**
     * Delegates to the companion version, with this manager as the owner of the result.
     */
    fun loadSingleBannerAd(activity: Context, adsListener: AdsListener?, currentAd: AdsDetail, adLoadCallback: AdLoadCallback?, adSize: AdSize) =
        loadSingleBannerAd(this, activity, adsListener, currentAd, adLoadCallback, adSize)

    /**
     * Loads one collapsible banner and shows it in viewContain once loaded. Only the first result
     * reaches listener: a failed load first falls back to a cached normal banner, and no result
     * within timeoutMillis counts as a failure.
     */
    fun loadCollapsibleBannerWithTimeout(
        activity: Context,
        screen: String,
        viewContain: ViewGroup,
        trackingScreen: String,
        adsDetail: AdsDetail,
        listener: AdLoadListener,
        baseListener: SecondaryBaseAdsListener
    ) {
        val startTime = System.currentTimeMillis()
        val adView = AdView(activity)
        adView.setAdSize(getAdaptiveBannerSize(activity))
        adView.adUnitId = adsDetail.adUnitId(AdsName.AD_MOB.value)
        // This single result object is shared by AdMobCollapsibleTracker and
        // BannerCollapsibleShowListener below, so both report through the same wrapper around
        // listener, the handler, the AdView and timeoutMillis.
        val result = CollapsibleLoadResultListener(listener, getHandler(), adView, timeoutMillis)
        val extras = Bundle()
        // The AdMob adapter reads the "collapsible" extra to pick the anchor. adsPosition "top"
        // sends "top"; any other value, including null, sends "bottom".
        extras.putString("collapsible", if (adsDetail.adsPosition == "top") "top" else "bottom")
        adView.loadAd(AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build())
        trackAdViewPaidEvents(adView, adsDetail.adUnitId(AdsName.AD_MOB.value))

        val onShowRef = Ref.ObjectRef<(() -> Unit)?>()
        // BannerAddViewAction is not run here; it only reaches the show listener through
        // onShowRef.
        onShowRef.element = BannerAddViewAction(viewContain, adView)
        val onLoadedRef = Ref.ObjectRef<(() -> Unit)?>()
        onLoadedRef.element = AdMobCollapsibleTracker(result, startTime, adsDetail)
        adView.adListener = BannerCollapsibleShowListener(
            baseListener, this, activity, viewContain, screen, trackingScreen, adsDetail, result,
            startTime, onShowRef, onLoadedRef
        )
    }

    /**
     * Requests one adaptive banner unless three or more loaded priority-0 ads are already cached.
     * In that case adLoadCallback gets onAdLoaded(false) and no request is made. With 3 such ads,
     * 3 > 2 stops the call; with 2, loading goes ahead.
     */
    fun loadBannerIfNeeded(
        activity: Context,
        adsListener: AdsListener?,
        adLoadCallback: AdLoadCallback?,
        adsDetail: AdsDetail,
        screen: String,
        trackingScreen: String
    ) {
        // Đếm số lượng Ad priority 0 đã load để kiểm tra trước khi thử load
        var adSizeOldNew = 0
        for (ad in loadedAds) {
            if (ad.isLoaded && ad.loadedAd != null && ad.priority == 0) {
                adSizeOldNew++
            }
        }
        if (adSizeOldNew > 2) {
            adLoadCallback?.onAdLoaded(false)
            return
        }

        val startTime = System.currentTimeMillis()
        // Marks loading before the AdView is built. This method never clears the flag itself; only
        // the objects attached below receive the outcome.
        setAdsLoading(true)
        val adView = AdView(activity)
        adView.setAdSize(getAdaptiveBannerSize(activity))
        adView.adUnitId = adsDetail.adUnitId(AdsName.AD_MOB.value)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        trackAdViewPaidEvents(adView, adsDetail.adUnitId(AdsName.AD_MOB.value))

        val adErrorRef = Ref.ObjectRef<BaseLoadedAdsDto?>()
        val onLoadedRef = Ref.ObjectRef<(() -> Unit)?>()
        onLoadedRef.element =
            AdMobBannerLoadedAction(this, adsDetail, adView, adLoadCallback, startTime, adErrorRef)
        val onFailedRef = Ref.ObjectRef<(() -> Unit)?>()
        onFailedRef.element = AdFailedCallbackAction(adLoadCallback)

        adView.adListener =
            BannerAdMobListener(
                adsListener, this, onFailedRef, startTime, adsDetail, onLoadedRef, adErrorRef
            )
    }

    /**
     * True only when at least one cached entry is both flagged loaded and holds an ad object. An
     * empty list gives false.
     */
    fun hasLoadedAd(): Boolean {
        return this@AdMobBannerManager.loadedAds.isNotEmpty() && this@AdMobBannerManager.loadedAds.firstOrNull { it.isLoaded && it.loadedAd != null } != null
    }

    /**
     * Runs two independent steps on every call. First, unless otherAdsLoading is set, it looks for
     * a loaded cached entry named "mediation". If none exists, it asks the controller for the
     * mediation configuration with a BannerAdsMobMediationLambda. Second, it requests either one
     * adaptive banner directly or the bid configuration. The mediation step never returns early,
     * so the second step always runs.
     */
    fun loadBannerAds(
        activity: Context,
        adsListener: AdsListener,
        adLoadCallback: AdLoadCallback?,
        adsDetail: AdsDetail,
        screen: String,
        trackingScreen: String
    ) {
        if (!otherAdsLoading) {
            // An entry counts as ready only when it is named "mediation", is flagged loaded and
            // holds an ad.
            val adLoaded = loadedAds.firstOrNull {
                it.isLoaded && it.loadedAd != null && it.adsName == "mediation"
            }
            if (adLoaded != null) {
                SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadMediationAds is ready")
            } else {
                val startTime = System.currentTimeMillis()
                // Starts empty and is shared with the lambda, which receives it together with the
                // start time.
                val mediationRef = Ref.ObjectRef<SdkMediationDetail?>()
                SDKBaseController.getInstance()
                    .getMediationDto(BannerAdsMobMediationLambda(this, mediationRef, activity, startTime, adsListener))
            }
        } else {
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadMediationAds is loading")
        }

        // When a load is already flagged as in progress, one adaptive banner is requested directly
        // and the bid path below is not reached. Otherwise the bid configuration is fetched and
        // handed to BannerLoadCallback.
        if (adsLoading) {
            // Applies the same cap as loadBannerIfNeeded: three or more loaded priority-0 entries
            // end the call with onAdLoaded(false) before any request.
            var adSizeOldNew = 0
            for (ad in loadedAds) {
                if (ad.isLoaded && ad.loadedAd != null && ad.priority == 0) {
                    adSizeOldNew++
                }
            }
            if (adSizeOldNew > 2) {
                adLoadCallback?.onAdLoaded(false)
                return
            }

            val startTime = System.currentTimeMillis()
            val adView = AdView(activity)
            adView.setAdSize(getAdaptiveBannerSize(activity))
            adView.adUnitId = adsDetail.adUnitId(AdsName.AD_MOB.value)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            trackAdViewPaidEvents(adView, adsDetail.adUnitId(AdsName.AD_MOB.value))

            val adErrorRef = Ref.ObjectRef<BaseLoadedAdsDto?>()
            val onLoadedRef = Ref.ObjectRef<(() -> Unit)?>()
            onLoadedRef.element =
                AdLoadedTrackingLambda(this, adsDetail, adView, adLoadCallback, startTime, adErrorRef)
            val onFailedRef = Ref.ObjectRef<(() -> Unit)?>()
            onFailedRef.element = AdFailedCallbackAction(adLoadCallback)

            adView.adListener =
                AdMobBannerListener(
                    adsListener, onFailedRef, startTime, adsDetail, onLoadedRef, adErrorRef
                )
            return
        }
        // Reached only when adsLoading is false. BannerLoadCallback receives the bid configuration
        // along with the screen names, adsDetail and adLoadCallback.
        SDKBaseController.getInstance().getBannerBidAds(
            BannerLoadCallback(this, activity, screen, adsListener, trackingScreen, adsDetail, adLoadCallback))
    }

    /**
     * Starts a chain over the collapse floor list that tries one entry at a time, in the order
     * given by AdMobCollapseSequentPriorityComparator. Each step's outcome goes to a
     * ChainedAdLoadListener wrapping callback. sortedWith returns a new list, so listData itself
     * is not reordered. An exception while starting clears the collapse loading flag and reports
     * onAdFailedToLoad(false).
     */
    fun fetchAdsCollapseSequent(
        context: Context,
        adsListener: AdsListener,
        listData: ArrayList<AdsFloorDetail>,
        callback: AdLoadCallback?,
        firstBannerAdSize: AdSize
    ) {
        try {
            // Set before the chain starts. loadBidBannerAd checks this flag and returns at once
            // while it is set.
            setCollapseAdsLoading(true)
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob fetAdsCollapseSequent: start load ads")
            val iterator = listData.sortedWith(AdMobCollapseSequentPriorityComparator()).iterator()
            fetchAdsCollapseSequentRecursive(
                iterator,
                context,
                ChainedAdLoadListener(callback, this),
                adsListener,
                firstBannerAdSize
            )
        } catch (e: Exception) {
            setCollapseAdsLoading(false)
            callback?.onAdFailedToLoad(false)
            e.printStackTrace()
        }
    }

    /**
     * Shows a cached banner through showAdsWithReload. adUnitId is passed into its screen
     * parameter. ReloadingBannerListener receives floorCallback, reloadTime, the container and the
     * other arguments.
     */
    fun showBannerAdWithListener(
        context: Context,
        container: ViewGroup?,
        adUnitId: String,
        placement: String,
        reloadTime: Long,
        adDetails: AdsDetail,
        adsListener: AdsListener,
        floorCallback: AdLoadCallback
    ) {
        showAdsWithReload(
            context, container, adUnitId, adDetails, adsListener,
            ReloadingBannerListener(floorCallback, reloadTime, container, context, adUnitId, this, adDetails, adsListener)
        )
    }

    /**
     * Moves one cached banner into adsView and then calls loadBannerAds to refill; the only exit
     * without a refill is a null adsView. When the cache is empty or holds no unattached ad,
     * failure is reported first and loading starts after. Entries not flagged loaded are removed
     * from loadedAds before the choice.
     */
    fun showAdsWithReload(
        activity: Context,
        adsView: ViewGroup?,
        screen: String,
        adsDetail: AdsDetail,
        adsListener: AdsListener,
        loadAdsListener: AdLoadCallback
    ) {
        // Both actions wrap loadAdsListener, and at most one of them runs per call.
        val onAdLoadFail = AdShowFailedCallback(loadAdsListener)
        val onAdLoadSuccess = ReloadNotifyAction(loadAdsListener)

        if (adsView == null) {
            onAdLoadFail.invoke()
            return
        }
        if (loadedAds.isEmpty()) {
            onAdLoadFail.invoke()
            loadBannerAds(
                activity, adsListener,
                null, adsDetail, screen, "custom_banner_screen"
            )
            return
        }

        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob getAdSize :${loadedAds.size}")
        // Stale entries are taken out of the cache itself, not just skipped, so later calls see
        // the smaller list.
        val listIgnore = loadedAds.filter { !it.isLoaded }
        loadedAds.removeAll(listIgnore.toSet())

        // runCatching swallows a comparator error, so selection continues on the list as it
        // stands.
        runCatching {
            if (loadedAds.size > 1) {
                loadedAds.sortWith(AdMobBannerReloadPriorityComparator())
            }
        }

        // Prefer an unattached "high" target ad, otherwise any unattached loaded ad
        val adsLoad = loadedAds.firstOrNull {
            // A non-null parent means the view is already shown somewhere. An Android View can
            // have only one parent, so attached ads are passed over.
            it.isLoaded && it.loadedAd != null &&
                    ((it.loadedAd as AdView?)?.parent == null) && it.adsTarget == "high"
        } ?: loadedAds.firstOrNull {
            it.isLoaded && it.loadedAd != null &&
                    ((it.loadedAd as AdView?)?.parent == null)
        }

        if (adsLoad == null) {
            onAdLoadFail.invoke()
            loadBannerAds(
                activity, adsListener,
                null, adsDetail, screen, "custom_banner_screen"
            )
            return
        }

        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob showAdsWithReload,p=${adsLoad.priority}")
        // The container's old content is cleared before the ad is added. The entry is then taken
        // out of the cache through removeLoadedAd.
        adsView.removeAllViews()
        adsView.addView(adsLoad.loadedAd as View)
        removeLoadedAd(adsLoad)
        onAdLoadSuccess.invoke()
        loadBannerAds(
            activity, adsListener,
            null, adsDetail, screen, "custom_banner_screen"
        )
    }

    /**
     * Sends one request per floor entry in a single pass, in the order given by
     * AdMobBannerParallelPriorityComparator. The loaded and failed actions share the itemCount
     * counter and the total itemAdSize. itemAdSize counts every entry, including skipped ones. An
     * entry whose priority already has multiple cached ads is skipped with onAdLoaded(false), once
     * per skip. If the list is empty or every entry is skipped, no request goes out and the
     * loading flag is cleared here.
     */
    fun fetchAdsParallel(
        context: Context,
        unitId: String,
        adsListener: AdsListener,
        listData: ArrayList<AdsFloorDetail>,
        callback: AdLoadCallback?
    ) {
        try {
            val itemCount = Ref.IntRef()
            setAdsLoading(true)
            val itemAdSize = listData.size
            SdkLog.logDebugIfEnabled(
                "BaseBannerAds BannerAdsMob fetAdsParallel: start load ads $unitId, itemAdSize=$itemAdSize"
            )
            var requestStarted = false
            // return@dataLoop skips only the current entry; the loop goes on with the next one.
            listData.sortedWith(AdMobBannerParallelPriorityComparator()).asSequence().forEach dataLoop@{ data ->

                if (hasMultipleAdsWithPriority(data.priority)) {
                    callback?.onAdLoaded(false)
                    return@dataLoop
                }
                val startTime = System.currentTimeMillis()
                val adView = AdView(context)
                adView.setAdSize(getAdaptiveBannerSize(context))
                adView.adUnitId = data.adUnitId(AdsName.AD_MOB.value)
                val adRequestBanner = AdRequest.Builder().build()
                adView.loadAd(adRequestBanner)
                requestStarted = true
                // Paid events here go through trackBannerPaidEvent, which uses the floor entry's
                // unit id.
                adView.setOnPaidEventListener { adValue -> trackBannerPaidEvent(data, adView, adValue) }

                val adErrorRef = Ref.ObjectRef<BaseLoadedAdsDto?>()
                val onLoadedRef = Ref.ObjectRef<(() -> Unit)?>()
                onLoadedRef.element = BannerAdsMobLoadedCallback(
                    this, data, adView, itemCount, itemAdSize, callback, startTime, adErrorRef
                )
                val onFailedRef = Ref.ObjectRef<(() -> Unit)?>()
                onFailedRef.element = AdsLoadCheckAction(itemCount, itemAdSize, this, callback, data)

                adView.adListener =
                    BannerAdMobParallelListener(
                        onLoadedRef, adErrorRef, data, onFailedRef, startTime, adsListener
                    )
            }
            if (!requestStarted) {
                setAdsLoading(false)
            }
        } catch (e: Exception) {
            // A setup error clears the flag and reports failure once. Requests already sent before
            // the error keep running with their listeners.
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob fetAdsParallel: Exception")
            setAdsLoading(false)
            callback?.onAdFailedToLoad(false)
        }
    }

    /**
     * Takes the next floor entry and requests it. It builds a BannerLoadListener that carries the
     * same iterator and arguments, so any following step is started from that listener rather than
     * from a loop here. An entry whose priority already has multiple cached ads is passed straight
     * to the listener's onAdLoaded(false) without a request.
     */
    fun fetchAdsSequentRecursive(
        iterator: Iterator<AdsFloorDetail>,
        context: Context,
        unitId: String,
        screen: String,
        callback: AdLoadCallback?,
        adsListener: AdsListener
    ) {
        // An exhausted or empty iterator ends the chain by clearing the loading flag and reporting
        // onAdFailedToLoad(false).
        if (iterator.hasNext()) {
            // next() consumes the entry, so each entry is tried at most once per chain.
            val adsData = iterator.next()
            val loadListener = BannerLoadListener(this, iterator, context, unitId, screen, callback, adsListener)

            if (hasMultipleAdsWithPriority(adsData.priority)) {
                loadListener.onAdLoaded(false)
                return
            }

            val startTime = System.currentTimeMillis()
            val adView = AdView(context)
            adView.setAdSize(getAdaptiveBannerSize(context))
            adView.adUnitId = adsData.adUnitId(AdsName.AD_MOB.value)
            val adRequestBanner = AdRequest.Builder().build()
            adView.loadAd(adRequestBanner)
            trackAdViewPaidEvents(adView, adsData.adUnitId(AdsName.AD_MOB.value))

            val adErrorRef = Ref.ObjectRef<BaseLoadedAdsDto?>()
            val onLoadedRef = Ref.ObjectRef<(() -> Unit)?>()
            onLoadedRef.element =
                BannerAdmobLoadedAction(this, adsData, adView, loadListener, startTime, adErrorRef)
            val onFailedRef = Ref.ObjectRef<(() -> Unit)?>()
            // Failure is handed to the same BannerLoadListener that receives a skip, through
            // FailedLoadActionAlt.
            onFailedRef.element = FailedLoadActionAlt(loadListener)

            adView.adListener = AdMobSequentBannerAdListener(
                onLoadedRef, adErrorRef, adsData, onFailedRef, startTime, adsListener
            )
        } else {
            setAdsLoading(false)
            callback?.onAdFailedToLoad(false)
        }
    }

    /**
     * Starts a chain over listData, ordered by AdsFloorPriorityComparatorAlt, that tries one entry
     * at a time, with callback wrapped in a ChainedAdLoadListener. When the list runs out,
     * fetchAdsSequentRecursive clears adsLoading and reports failure.
     */
    fun fetchAdsSequent(
        context: Context,
        unitId: String,
        adsListener: AdsListener,
        listData: ArrayList<AdsFloorDetail>,
        screen: String,
        callback: AdLoadCallback?
    ) {
        try {
            setAdsLoading(true)
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob fetAdsSequent: start load ads $unitId")
            val iterator = listData.sortedWith(AdsFloorPriorityComparatorAlt()).iterator()
            fetchAdsSequentRecursive(
                iterator,
                context,
                unitId,
                screen,
                ChainedAdLoadListener(callback, this),
                adsListener
            )
        } catch (e: Exception) {
            setAdsLoading(false)
            callback?.onAdFailedToLoad(false)
            e.printStackTrace()
        }
    }

    /**
     * Selects a banner the same way as showAdsWithReload, but sorts with
     * LoadedAdsDtoSortComparator and reports through adsLoadEventListener. After placing the
     * inline banner, it posts a call to showCustomCollapseAd and attaches an AdsDetailLoadListener
     * to the chosen entry. Because of the post, the popup is attempted only after the inline
     * banner has been added, on a later pass of the view's message queue.
     */
    fun showCollapseAds(
        activity: Context,
        adsView: ViewGroup?,
        adsListener: SecondaryBaseAdsListener,
        adsLoadEventListener: PrimaryAdsListenerForwarder,
        adsDetail: AdsDetail,
        screen: String,
        trackingScreen: String
    ) {
        val onAdMobAdLoadFail = AdmobLoadFailedAction(adsLoadEventListener)
        val onAdMobAdLoadSuccess = OnAdLoadedCallback(adsLoadEventListener)

        if (adsView == null) {
            onAdMobAdLoadFail.invoke()
            return
        }
        if (loadedAds.isEmpty()) {
            onAdMobAdLoadFail.invoke()
            loadBannerAds(
                activity, adsListener,
                null, adsDetail, screen, "custom_banner_screen"
            )
            return
        }

        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob showCollapseAds getAdSize :${loadedAds.size}")
        val listIgnore = loadedAds.filter { !it.isLoaded }
        loadedAds.removeAll(listIgnore.toSet())

        runCatching {
            if (loadedAds.size > 1) {
                loadedAds.sortWith(LoadedAdsDtoSortComparator())
            }
        }

        val adsLoad = loadedAds.firstOrNull {
            it.isLoaded && it.loadedAd != null &&
                    ((it.loadedAd as AdView?)?.parent == null) && it.adsTarget == "high"
        } ?: loadedAds.firstOrNull {
            it.isLoaded && it.loadedAd != null &&
                    ((it.loadedAd as AdView?)?.parent == null)
        }

        if (adsLoad == null) {
            onAdMobAdLoadFail.invoke()
            loadBannerAds(
                activity, adsListener,
                null, adsDetail, screen, "custom_banner_screen"
            )
            return
        }

        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob showCollapseAds,p=${adsLoad.priority}")
        adsView.removeAllViews()
        adsView.addView(adsLoad.loadedAd as View)
        val collapseReloadCount = Ref.IntRef()
        // A null collapseCount counts as 0, which means no limit. collapseReloadCount is an
        // IntRef, so the posted block below and AdsDetailLoadListener share one counter. With
        // collapseCount 2, the first post shows the custom collapse ad and leaves 1.
        val collapseCount = adsDetail.collapseCount ?: 0
        collapseReloadCount.element = collapseCount
        val isPreReload = collapseCount > 0

        // With a collapse count, the custom collapse ad is only shown while the count lasts
        adsView.post {
            // runCatching stops an error in showCustomCollapseAd from escaping the posted block on
            // the UI thread.
            runCatching {
                if (isPreReload) {
                    if (collapseReloadCount.element > 0) {
                        // The count is decremented before the show, so with a count of 1 the first
                        // post uses it up and the shared counter then reads 0.
                        collapseReloadCount.element--
                        showCustomCollapseAd(
                            activity,
                            adsDetail,
                            adsListener,
                            adsView
                        )
                    }
                } else {
                    showCustomCollapseAd(
                        activity,
                        adsDetail,
                        adsListener,
                        adsView
                    )
                }
            }
        }

        // The listener receives the same counter box and flag, so any decrement it makes draws
        // from the budget set above.
        adsLoad.listener = AdsDetailLoadListener(
            this, isPreReload, collapseReloadCount, activity, adsDetail, adsListener, adsView
        )

        // The entry leaves the cache only after its listener has been set, then success is
        // reported and a refill starts.
        removeLoadedAd(adsLoad)
        onAdMobAdLoadSuccess.invoke()
        loadBannerAds(
            activity, adsListener,
            null, adsDetail, screen, "custom_banner_screen"
        )
    }

    /**
     * Shows one pending collapse banner in popupWindow, anchored over adsView at the top or bottom
     * of the screen. The showing flag blocks re-entry. When no usable pending ad exists, the flag
     * is cleared and loadBidBannerAd is asked for more. On success the flag stays set, the ad is
     * removed from pendingAds, and a new bid load starts once pendingAds is empty.
     */
    fun showCustomCollapseAd(
        context: Context,
        currentAd: AdsDetail,
        adsListener: AdsListener,
        adsView: ViewGroup
    ) {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob showCustomCollapseAd start")
        if (isCollapseAdsShowing()) {
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob showCustomCollapseAd fast")
            return
        }
        setCollapseAdsShowing(true)
        if (pendingAds.isEmpty()) {
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob showCustomCollapseAd no Ad")
            setCollapseAdsShowing(false)
            loadBidBannerAd(
                context, currentAd, adsListener, null
            )
            return
        }
        // Entries that are not loaded, or already attached to a parent, are removed from
        // pendingAds for good.
        val listIgnore = pendingAds.filter {
            !it.isLoaded || (it.isLoaded && (it.loadedAd as AdView?)?.parent != null)
        }
        pendingAds.removeAll(listIgnore.toSet())

        runCatching {
            if (pendingAds.size > 1) {
                pendingAds.sortWith(CollapseBannerLoadedPriorityComparator())
            }
        }

        val adsLoad = pendingAds.firstOrNull {
            it.isLoaded && it.loadedAd != null && (it.loadedAd as AdView?)?.parent == null
        }
        if (adsLoad == null) {
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob showCustomCollapseAd no Ad 2")
            setCollapseAdsShowing(false)
            loadBidBannerAd(
                context, currentAd, adsListener, null
            )
            return
        }

        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob showCustomCollapseAd,p=${adsLoad.priority}")

        // Closes any popup showing now. Its current dismiss listener destroys the ad from the
        // previous show, so that ad is released before the new one goes in.
        popupWindow?.dismiss()

        val currentPopup = popupWindow
        // The popup is built only once. Later calls reuse its content view and only swap the
        // dismiss listener, so dismissal destroys the ad shown now.
        val mLayoutBannerAdCollapse: View? = if (currentPopup == null) {
            // If no LayoutInflater is returned, the safe cast gives null and the popup is built
            // with null content.
            val collapseAdView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)
                ?.inflate(R.layout.layout_banner_collapse, null)
            // The final false makes the popup non-focusable.
            val newPopup = PopupWindow(collapseAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
            popupWindow = newPopup
            newPopup.setOnDismissListener {
                destroyAd(adsLoad)
            }
            collapseAdView
        } else {
            currentPopup.setOnDismissListener {
                destroyAd(adsLoad)
            }
            currentPopup.contentView
        }

        try {
            val location = IntArray(2)
            adsView.getLocationOnScreen(location)
            // With Gravity.TOP the y offset is the container's top on screen. With Gravity.BOTTOM
            // the offset is measured up from the bottom edge, so it is the screen height minus the
            // container's top. Example: on a 2400 px screen with the container at y 2200, the
            // offset is 200.
            val windowHeight = if (currentAd.adsPosition == "top") {
                location[1]
            } else {
                val displayDM = SdkAppManager.getDisplayFor(context)
                var outMetrics = DisplayMetrics()
                // On API 30 and newer, the system resources' metrics are used, with the display's
                // metrics as a fallback only when density reads 0. Older versions read the display
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outMetrics = Resources.getSystem().displayMetrics
                    if (outMetrics.density == 0f && displayDM != null) {
                        displayDM.getMetrics(outMetrics)
                    }
                } else if (displayDM != null) {
                    displayDM.getMetrics(outMetrics)
                }
                outMetrics.heightPixels - location[1]
            }
            val gravity = if (currentAd.adsPosition == "top") {
                Gravity.TOP
            } else {
                Gravity.BOTTOM
            }
            // adsView only supplies the window for the popup; the position comes from gravity and
            // windowHeight.
            popupWindow?.showAtLocation(
                adsView,
                gravity,
                0,
                windowHeight
            )

            // If the container is no longer attached when the popup appears, the popup is
            // dismissed at once. Otherwise PopupDismissOnDetachListener is registered on the
            // container's attach state.
            if (!ViewCompat.isAttachedToWindow(adsView)) {
                runCatching {
                    popupWindow?.dismiss()
                }
            } else {
                adsView.addOnAttachStateChangeListener(PopupDismissOnDetachListener(this, adsView))
            }

            // The ad is added to the popup after the popup is shown. If the layout lacks this
            // container, the ad is not displayed but is still removed from pendingAds below.
            val bannerAdCollapseContainer = mLayoutBannerAdCollapse?.findViewById<FrameLayout>(R.id.bannerAdCollapse_container)
            if (bannerAdCollapseContainer != null) {
                bannerAdCollapseContainer.removeAllViews()
                bannerAdCollapseContainer.addView(adsLoad.loadedAd as View)
            }

            // A "top" position reveals the view with id bannerAdCollapseBottom_close, and any
            // other position reveals bannerAdCollapseTop_close. Both dismiss the popup on click.
            if (currentAd.adsPosition == "top") {
                mLayoutBannerAdCollapse?.findViewById<ImageView>(R.id.bannerAdCollapseBottom_close)?.apply {
                    setOnClickListener {
                        popupWindow?.dismiss()
                    }
                    visibility = View.VISIBLE
                }
            } else {
                mLayoutBannerAdCollapse?.findViewById<ImageView>(R.id.bannerAdCollapseTop_close)?.apply {
                    setOnClickListener {
                        popupWindow?.dismiss()
                    }
                    visibility = View.VISIBLE
                }
            }
            removePendingAd(adsLoad)

            // A refill is requested only once the last pending ad has been used.
            if (pendingAds.isEmpty()) {
                loadBidBannerAd(
                    context, currentAd, adsListener, null
                )
            }
        } catch (e: Exception) {
            // Clearing the flag keeps the check at the start of this method from blocking the next
            // call after a failure.
            setCollapseAdsShowing(false)
            SdkLog.logErrorIfEnabled("BaseBannerAds BannerAdsMob showCustomCollapseAd error:${e.message}")
        }
    }

    /**
     * Parallel loader for collapse ads, the counterpart of fetchAdsParallel. It uses the collapse
     * loading flag, the given firstBannerAdSize instead of an adaptive size, and
     * trackCollapsePaidEvent for revenue. Skipped entries and an empty list are handled as in
     * fetchAdsParallel, clearing the collapse flag when no request goes out.
     */
    fun fetchAdsCollapseParallel(
        context: Context,
        adsListener: AdsListener,
        listData: ArrayList<AdsFloorDetail>,
        callback: AdLoadCallback?,
        firstBannerAdSize: AdSize
    ) {
        try {
            val itemCount = Ref.IntRef()
            setCollapseAdsLoading(true)
            val itemAdSize = listData.size
            SdkLog.logDebugIfEnabled(
                "BaseBannerAds BannerAdsMob fetAdsCollapseParallel: start load ads, itemAdSize=$itemAdSize"
            )
            var requestStarted = false
            listData.sortedWith(AdMobCollapseParallelPriorityComparator()).asSequence().forEach dataLoop@{ data ->
                if (hasMultipleAdsWithPriority(data.priority)) {
                    callback?.onAdLoaded(false)
                    return@dataLoop
                }
                val startTime = System.currentTimeMillis()
                val adView = AdView(context)
                adView.setAdSize(firstBannerAdSize)

                adView.adUnitId = data.adUnitId(AdsName.AD_MOB.value)
                val adRequestBanner = AdRequest.Builder().build()
                adView.loadAd(adRequestBanner)
                requestStarted = true
                adView.setOnPaidEventListener { adValue -> trackCollapsePaidEvent(data, adView, adValue) }

                val adErrorRef = Ref.ObjectRef<BaseLoadedAdsDto?>()
                val onLoadedRef = Ref.ObjectRef<(() -> Unit)?>()
                onLoadedRef.element = AdMobBannerLoadedCallback(
                    this, data, adView, itemCount, itemAdSize, callback, startTime, adErrorRef
                )
                val onFailedRef = Ref.ObjectRef<(() -> Unit)?>()
                onFailedRef.element = LoadCountCheckAction(itemCount, itemAdSize, this, callback, data)

                adView.adListener =
                    BannerParallelAdListener(
                        onLoadedRef, adErrorRef, data, onFailedRef, startTime, adsListener
                    )
            }
            if (!requestStarted) {
                setCollapseAdsLoading(false)
            }
        } catch (e: Exception) {
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob fetAdsCollapseParallel: Exception")
            setCollapseAdsLoading(false)
            callback?.onAdFailedToLoad(false)
        }
    }

    /**
     * Handles one step of the collapse chain, loading entries at firstBannerAdSize.
     * AdSizeLoadCallback carries the iterator and arguments on to the following step. When the
     * iterator is exhausted it reports onAdFailedToLoad(false) and does not change the collapse
     * loading flag here.
     */
    fun fetchAdsCollapseSequentRecursive(
        iterator: Iterator<AdsFloorDetail>,
        context: Context,
        callback: AdLoadCallback?,
        adsListener: AdsListener,
        firstBannerAdSize: AdSize
    ) {
        if (iterator.hasNext()) {
            val data = iterator.next()
            val sequentLoader = AdSizeLoadCallback(
                this, iterator, context,
                callback, adsListener, firstBannerAdSize,
            )

            if (hasMultipleAdsWithPriority(data.priority)) {
                // A skipped entry goes through the same callback as a finished load, without
                // sending a request.
                sequentLoader.onAdLoaded(false)
            } else {
                val startTime = System.currentTimeMillis()
                val adView = AdView(context)
                adView.setAdSize(firstBannerAdSize)

                adView.adUnitId = data.adUnitId(AdsName.AD_MOB.value)
                val adRequestBanner = AdRequest.Builder().build()
                adView.loadAd(adRequestBanner)
                trackAdViewPaidEvents(adView, data.adUnitId(AdsName.AD_MOB.value))

                val adErrorRef = Ref.ObjectRef<BaseLoadedAdsDto?>()
                val onLoadedRef = Ref.ObjectRef<(() -> Unit)?>()
                onLoadedRef.element =
                    BannerAdmobLoadTask(this, data, adView, sequentLoader, startTime, adErrorRef)
                val onFailedRef = Ref.ObjectRef<(() -> Unit)?>()
                onFailedRef.element = LoadFailCallback(sequentLoader)

                adView.adListener =
                    BannerFloorAdListener(
                        onLoadedRef, adErrorRef, data, onFailedRef, startTime, adsListener
                    )
            }
        } else {
            callback?.onAdFailedToLoad(false)
        }
    }

    /**
     * Fetches the bid configuration for the custom collapse banner through
     * CustomCollapseBannerLoader. While a collapse load is running, the call does nothing.
     * showCustomCollapseAd calls it with a null callback whenever it runs out of pending ads.
     */
    fun loadBidBannerAd(
        activity: Context,
        adsDetail: AdsDetail,
        adsListener: AdsListener,
        adLoadCallback: NoOpBannerBidLoadListener?
    ) {
        if (collapseAdsLoading) {
            return
        }
        SDKBaseController.getInstance().getBannerBidAds(
            CustomCollapseBannerLoader(adsDetail, this, activity, adsListener, adLoadCallback))
    }


}
