/*
 * Most loaders here build a Google Ad Manager banner view, start its request and put the result
 * into a cache held by the BaseBannerAds parent (loadedAds and the loading flags), and
 * showAdsWithReload takes banners back out of that cache into containers. Requests run in three
 * ways: one ad unit, a set of floors all sent at once, or floors tried one after another through
 * an iterator. Each way hooks paid events on the view and attaches an ad listener built from small
 * callback objects held in Ref containers. showAdsWithReload shows the best unattached cached
 * banner and then calls loadBanner to refill the cache. Paid events are converted from micros and
 * sent to both the SDK tracking controller and Adjust.
 */
package com.google.sdk_bmik

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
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
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.jvm.internal.Ref

class AdManagerBannerHandler : BaseBannerAds() {

    /**
     * True when at least one cached entry is flagged loaded and still holds an ad object; an empty
     * cache gives false.
     */
    fun hasLoadedAd() = loadedAds.any { it.isLoaded && it.loadedAd != null }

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
        // Taken before the request starts and handed to the listeners, so they receive the moment
        // the load began.
        val startLoadTime = System.currentTimeMillis()
        val mAdsView = AdManagerAdView(activity)
        mAdsView.apply {
            adSize = getAdaptiveBannerSize(activity)
            adUnitId = adsDetail.adUnitId(AdsName.AD_MANAGER.value)
        }
        // One wrapper instance goes to both the loaded action and the ad listener below, so both
        // report through it.
        val result = CollapsibleLoadResultListener(listener, getHandler(), mAdsView, timeoutMillis)
        val extras = Bundle()
        // Any adsPosition other than exactly "top", including null, requests a bottom-anchored
        // collapsible banner.
        extras.putString("collapsible", if (adsDetail.adsPosition == "top") "top" else "bottom")
        // The collapsible setting travels as AdMob adapter network extras; the plain loaders
        // further down send requests without extras.
        mAdsView.loadAd(AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build())
        trackViewPaidEvent(mAdsView, adsDetail.adUnitId(AdsName.AD_MANAGER.value))
        // Callbacks are passed inside Ref holders rather than as plain lambdas, so the listener
        // receives containers whose element it reads when it needs them.
        val showCbk = Ref.ObjectRef<(() -> Unit)?>()
        showCbk.element = BannerAddToContainerAction(viewContain, mAdsView)
        val loadedCbk = Ref.ObjectRef<(() -> Unit)?>()
        loadedCbk.element = BannerAdManagerLoadedAction(result, startLoadTime, adsDetail)
        mAdsView.adListener = GamCollapsibleBannerAdListener(
            baseListener, this, activity, viewContain, screen, trackingScreen, adsDetail, result,
            startLoadTime, showCbk, loadedCbk
        )
    }

    fun loadBannerWithPriority(
        activity: Context,
        adsListener: AdActionListener?,
        easyLoadAdsCallback: AdLoadListener?,
        itemAds: AdsDetail,
        screenName: String,
        trackingScreenName: String
    ) {
        // Counts only cached, filled entries at priority 0; entries at other priorities never
        // count toward this cap.
        val loadedAds: List<BaseLoadedAdsDto> = loadedAds.filter {
            it.isLoaded && it.loadedAd != null && it.priority == 0
        }
        // With three or more such banners already cached, e.g. size 3, no request is made and the
        // callback gets onAdLoaded(false).
        if (loadedAds.size > 2) {
            easyLoadAdsCallback?.onAdLoaded(false)
            return
        }
        val startLoadTime = System.currentTimeMillis()
        setAdsLoading(true)
        val mAdsView = AdManagerAdView(activity)
        mAdsView.apply {
            adSize = getAdaptiveBannerSize(activity)
            adUnitId = itemAds.adUnitId(AdsName.AD_MANAGER.value)
        }
        val adRequest = AdManagerAdRequest.Builder().build()
        mAdsView.loadAd(adRequest)
        trackViewPaidEvent(mAdsView, itemAds.adUnitId(AdsName.AD_MANAGER.value))
        // Empty holder handed to both the loaded callback and the listener, so both work with the
        // same cache entry once one is set.
        val loadedAdObj = Ref.ObjectRef<BaseLoadedAdsDto?>()
        val loadedCbk = Ref.ObjectRef<(() -> Unit)?>()
        loadedCbk.element =
            AdManagerBannerLoadedCallback(
                this,
                itemAds,
                mAdsView,
                easyLoadAdsCallback,
                startLoadTime,
                loadedAdObj
            )
        val failedCbk = Ref.ObjectRef<(() -> Unit)?>()
        failedCbk.element = FailedLoadCallbackLambda(easyLoadAdsCallback)
        val googleBannerCbk = GamNormalBannerAdListener(
            adsListener,
            this,
            failedCbk,
            startLoadTime,
            itemAds,
            loadedCbk,
            loadedAdObj
        )
        mAdsView.adListener = googleBannerCbk
    }

    fun loadBanner(
        activity: Context,
        adsListener: AdActionListener,
        mAdsLoadCallback: AdLoadListener?,
        itemAds: AdsDetail,
        screenName: String,
        trackingScreenName: String
    ) {
        // Mediation loading is decided first and apart from the banner request further down: it is
        // skipped while another ad load runs or when a loaded entry named "mediation" is already
        // cached.
        if (!otherAdsLoading) {
            val loadedAds: BaseLoadedAdsDto? = loadedAds.firstOrNull {
                it.isLoaded && it.loadedAd != null && it.adsName == "mediation"
            }
            if (loadedAds != null) {
                SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam : loadMediationAds is ready")
            } else {
                val startLoadTime = System.currentTimeMillis()
                val mediationDto = Ref.ObjectRef<SdkMediationDetail?>()
                // MediationBannerLoader receives an empty Ref for the mediation detail together
                // with the start time and the action listener.
                SDKBaseController.getInstance().getMediationDto(
                    MediationBannerLoader(this, mediationDto, activity, startLoadTime, adsListener)
                )
            }
        } else {
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam : loadMediationAds is loading")
        }
        // While the loading flag is set, one direct request for the given ad unit is made and the
        // method returns; otherwise floor data is requested through getBannerBidAds.
        if (adsLoading) {
            val loadedAds = loadedAds.filter { it.isLoaded && it.loadedAd != null && it.priority == 0 }
            // Same cap as loadBannerWithPriority: more than two cached priority-0 banners ends the
            // call with onAdLoaded(false).
            if (loadedAds.size > 2) {
                (mAdsLoadCallback as AdLoadListener?)?.onAdLoaded(false)
                return
            }
            val startLoadTime = System.currentTimeMillis()
            val mAdsView = AdManagerAdView(activity)
            mAdsView.apply {
                adSize = getAdaptiveBannerSize(activity)
                adUnitId = (itemAds.adUnitId(AdsName.AD_MANAGER.value))
            }
            val adRequest = AdManagerAdRequest.Builder().build()
            mAdsView.loadAd(adRequest)
            trackViewPaidEvent(mAdsView, itemAds.adUnitId(AdsName.AD_MANAGER.value))
            val loadedAdObj = Ref.ObjectRef<BaseLoadedAdsDto?>()
            val loadedCbk = Ref.ObjectRef<(() -> Unit)?>()
            val bannerCallback = mAdsLoadCallback as AdLoadListener?
            loadedCbk.element =
                BannerAdsManagerLoadedCallback(
                    this,
                    itemAds,
                    mAdsView,
                    bannerCallback,
                    startLoadTime,
                    loadedAdObj
                )
            val failedCbk = Ref.ObjectRef<(() -> Unit)?>()
            failedCbk.element = AdsFailedNotifyAction(bannerCallback)
            val googleBannerCbk = BannerAdManagerListener(
                adsListener,
                failedCbk,
                startLoadTime,
                itemAds,
                loadedCbk,
                loadedAdObj
            )
            mAdsView.adListener = googleBannerCbk
            return
        }
        // Floor data is requested from the SDK controller; BannerFloorLoader receives this
        // handler, the screen names, listeners and ad detail.
        SDKBaseController.getInstance().getBannerBidAds(
            BannerFloorLoader(
                this,
                activity,
                screenName,
                adsListener,
                trackingScreenName,
                itemAds,
                mAdsLoadCallback as AdLoadListener?
            )
        )
    }

    fun showAdsWithTracking(
        activity: Context,
        adsContainer: ViewGroup?,
        nameScreen: String,
        trackingScreenName: String,
        startTime: Long,
        itemAds: AdsDetail,
        adsListener: AdActionListener,
        mAdsLoadCallback: AdLoadListener
    ) {
        // Wraps the caller's callback with the start time, container and screen data, then runs
        // the same show-and-reload path.
        val easyLoadAdsCallback = GamReloadingBannerListener(
            mAdsLoadCallback,
            startTime,
            adsContainer,
            activity,
            nameScreen,
            this,
            itemAds,
            adsListener
        )
        showAdsWithReload(
            activity,
            adsContainer,
            nameScreen,
            itemAds,
            adsListener,
            easyLoadAdsCallback
        )
    }

    fun showAdsWithReload(
        activity: Context,
        adsContainer: ViewGroup?,
        nameScreen: String,
        itemAds: AdsDetail,
        adsListener: AdActionListener,
        mAdsLoadCallback: AdLoadListener
    ) {
        // Both callbacks are built up front because every exit below invokes exactly one of them.
        val adFailedCallback = ReloadInvoker(mAdsLoadCallback)
        val adLoadedCallback = NotifyAdLoadedLambda(mAdsLoadCallback)
        // Without a container nothing is shown and, unlike the other failure exits, no refill load
        // is started.
        if (adsContainer == null) {
            adFailedCallback.invoke()
            return
        }

        // An empty cache reports failure at once and starts loadBanner with a null callback, so
        // the refill result reaches no caller.
        if (loadedAds.isEmpty()) {
            adFailedCallback.invoke()
            loadBanner(
                activity,
                adsListener,
                null,
                itemAds,
                nameScreen,
                "custom_banner_screen"
            )
            return
        }
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam getAdSize :${loadedAds.size}")
        val list = loadedAds
        // Drops entries whose load did not complete before choosing one; the filled checks below
        // still guard against a missing ad object.
        val delete = list.filterNot {
            it.isLoaded
        }
        loadedAds.removeAll(delete.toSet())
        // Sorting runs under runCatching, so a comparator exception leaves the list in whatever
        // order it has instead of aborting the show.
        runCatching {
            val sortList = loadedAds
            if (sortList.size > 1) {
                sortList.sortWith(BaseLoadedAdsPriorityComparator())
            }
        }

        // Prefer an unattached ad targeted as "high", otherwise any unattached one.
        var adToShow: BaseLoadedAdsDto? = loadedAds.find {
            // parent == null skips banners already attached to some container, so one view is
            // never added to a second parent.
            it.isLoaded &&
                    it.loadedAd != null &&
                    (it.loadedAd as AdManagerAdView?)?.parent == null &&
                    it.adsTarget == "high"
        }

        if (adToShow == null) {
            adToShow = loadedAds.find {
                it.isLoaded &&
                        it.loadedAd != null &&
                        (it.loadedAd as AdManagerAdView?)?.parent == null
            }
        }
        if (adToShow == null) {
            adFailedCallback.invoke()
            this.loadBanner(
                activity,
                adsListener,
                null,
                itemAds,
                nameScreen,
                "custom_banner_screen"
            )
        } else {
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam showAdsWithReload,p=${adToShow.priority}")
            // The container is cleared first so it holds only the new banner.
            adsContainer.removeAllViews()
            adsContainer.addView(adToShow.loadedAd as View)
            // The shown entry is passed to removeLoadedAd before the caller hears of success; the
            // parent check above also keeps an attached view from being picked again.
            removeLoadedAd(adToShow)
            adLoadedCallback.invoke()
            // Each successful show starts a refill load with a null callback and the fixed
            // tracking screen "custom_banner_screen".
            this.loadBanner(
                activity,
                adsListener,
                null,
                itemAds,
                nameScreen,
                "custom_banner_screen"
            )
        }
    }


    internal fun fetchAdsParallel(
        activity: Context,
        screenName: String,
        adsListener: AdActionListener,
        listItem: ArrayList<AdsFloorDetail>,
        easyLoadAdsCallback: AdLoadListener?
    ) {
        try {
            // Failure counter shared by the callbacks of every floor in this batch, handed over
            // with the total floor count; e.g. 3 floors give each callback the number 3 to compare
            // against.
            val adsFailLoadCounter = Ref.IntRef()
            setAdsLoading(true)
            val listAdsItemSize = listItem.size
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam fetAdsParallel: start load ads $screenName, itemAdSize=${listAdsItemSize}")
            // AdsFloorOrderComparator sets the request order, but every request is sent in this
            // one loop without waiting for results.
            val listAdsItem = listItem.sortedWith(AdsFloorOrderComparator())
            var requestStarted = false
            for (itemAds in listAdsItem) {
                // A floor whose priority already has multiple cached ads is skipped and the caller
                // is told loaded; with several skipped floors the caller hears this more than
                // once.
                if (hasMultipleAdsWithPriority(itemAds.priority)) {
                    easyLoadAdsCallback?.let { AdsCallbackHelper.notifyAdLoaded(it) }
                    continue
                }
                val startLoadTime = System.currentTimeMillis()
                val mAdsView = AdManagerAdView(activity)
                mAdsView.apply {
                    adSize = getAdaptiveBannerSize(activity)
                    adUnitId = itemAds.adUnitId(AdsName.AD_MANAGER.value)
                }
                val adRequest = AdManagerAdRequest.Builder().build()
                mAdsView.loadAd(adRequest)
                requestStarted = true
                // Unlike the other loaders, revenue here is tracked with the floor detail rather
                // than through trackViewPaidEvent.
                mAdsView.onPaidEventListener = OnPaidEventListener { adValue ->
                    trackAdFloorPaidEvent(itemAds, mAdsView, adValue)
                }
                val loadedAd = Ref.ObjectRef<BaseLoadedAdsDto?>()
                val coreBannerLoadedCbk = Ref.ObjectRef<(() -> Unit)?>()
                coreBannerLoadedCbk.element =
                    BannerGamLoadedAction(
                        this,
                        itemAds,
                        mAdsView,
                        adsFailLoadCounter,
                        listAdsItemSize,
                        easyLoadAdsCallback,
                        startLoadTime,
                        loadedAd
                    )
                val coreBannerFailedCbk = Ref.ObjectRef<(() -> Unit)?>()
                coreBannerFailedCbk.element = AdsLoadCheckLambda(
                    adsFailLoadCounter, listAdsItemSize, this, easyLoadAdsCallback, itemAds
                )
                val googleBannerCbk = BannerGamLoadListener(
                    coreBannerLoadedCbk, loadedAd, itemAds, coreBannerFailedCbk, startLoadTime, adsListener
                )
                mAdsView.adListener = googleBannerCbk
            }
            // If the list was empty or every floor was skipped, no request is in flight, so the
            // loading flag set above is cleared here.
            if (!requestStarted) {
                setAdsLoading(false)
            }
        } catch (e: Exception) {
            // Any exception while building requests clears the loading flag and reports one
            // failure, even if some requests already went out.
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam fetAdsParallel: Exception")
            setAdsLoading(false)
            easyLoadAdsCallback?.let { AdsCallbackHelper.notifyLoadFailed(it) }
        }
    }

    fun loadNextAd(
        iterator: Iterator<AdsFloorDetail>,
        activity: Context,
        screenName: String,
        trackingScreenName: String,
        easyLoadAdsCallback: AdLoadListener?,
        adsListener: AdActionListener
    ) {
        // Each call handles at most one floor; the iterator's position is the only state carried
        // from one call to the next.
        if (iterator.hasNext()) {
            val itemAds = iterator.next()
            // The retry listener receives the iterator and the same arguments as this method, and
            // it is the target of both the skip path and the failed callback below.
            val adsFailedCallback = NativeAdsRetryListener(
                this, iterator, activity, screenName, trackingScreenName, easyLoadAdsCallback, adsListener
            )

            // A floor whose priority is already covered is not requested; onAdLoaded(false) goes
            // to the retry listener instead.
            if (hasMultipleAdsWithPriority(itemAds.priority)) {
                adsFailedCallback.onAdLoaded(false)
                return
            }

            val startLoadTime = System.currentTimeMillis()
            val mAdsView = AdManagerAdView(activity)
            mAdsView.apply {
                adSize = getAdaptiveBannerSize(activity)
                adUnitId = (itemAds.adUnitId(AdsName.AD_MANAGER.value))
            }
            val adRequest = AdManagerAdRequest.Builder().build()
            mAdsView.loadAd(adRequest)
            trackViewPaidEvent(mAdsView, itemAds.adUnitId(AdsName.AD_MANAGER.value))
            val loadedAd = Ref.ObjectRef<BaseLoadedAdsDto?>()
            val loadedCbk = Ref.ObjectRef<(() -> Unit)?>()
            loadedCbk.element =
                GamBannerLoadedAction(
                    this,
                    itemAds,
                    mAdsView,
                    adsFailedCallback,
                    startLoadTime,
                    loadedAd
                )
            val failedCbk = Ref.ObjectRef<(() -> Unit)?>()
            failedCbk.element = NullSafeLoadFailCallback(adsFailedCallback)
            val googleBannerCbk = GamSequentBannerAdListener(
                loadedCbk, loadedAd, itemAds, failedCbk, startLoadTime, adsListener
            )
            mAdsView.adListener = googleBannerCbk
        } else {
            // Reached once the iterator is exhausted, including an empty floor list on the first
            // call.
            easyLoadAdsCallback?.onAdFailedToLoad(false)
        }
    }

    internal fun fetchAdsSequent(
        activity: Context,
        screenName: String,
        adsListener: AdActionListener,
        listItem: ArrayList<AdsFloorDetail>,
        trackingScreenName: String,
        easyLoadAdsCallback: AdLoadListener?
    ) {
        try {
            setAdsLoading(true)
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam fetAdsSequent: start load ads $screenName")
            // Floors are tried in AdsFloorDetailPriorityComparator order, one request at a time.
            val listAdsItem = listItem.sortedWith(AdsFloorDetailPriorityComparator())
            val iterator: Iterator<AdsFloorDetail> = listAdsItem.iterator()
            // The caller's callback is wrapped together with this handler, and the wrapper, not
            // the raw callback, is what loadNextAd passes along.
            val listener = ListenerReleaseListener(easyLoadAdsCallback, this)
            loadNextAd(iterator, activity, screenName, trackingScreenName, listener, adsListener)
        } catch (e: Exception) {
            // An exception while starting the chain clears the loading flag, reports failure and
            // prints the stack trace.
            setAdsLoading(false)
            easyLoadAdsCallback?.let { AdsCallbackHelper.notifyLoadFailed(it) }
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Shared handler reference, exposed to Java as a plain static field.
         */
        @JvmField
        var instance: AdManagerBannerHandler? = null
        val helper = Any()

        @JvmStatic
        fun trackViewPaidEvent(mAdsView: AdManagerAdView, unitId: String) {
            // Replaces any earlier paid-event listener on the view; each paid event is reported
            // under the unit id given here.
            mAdsView.onPaidEventListener = OnPaidEventListener { adValue ->
                trackUnitPaidEvent(unitId, mAdsView, adValue)
            }
        }

        @JvmStatic
        private fun trackAdFloorPaidEvent(
            itemAds: AdsFloorDetail,
            mAdsView: AdManagerAdView,
            adValue: AdValue
        ) {
            // Revenue arrives in micros, so valueMicros / 1000000.0 turns e.g. 2500 micros into
            // 0.0025 in the event's currency; the same value goes to the SDK tracker and to
            // Adjust.
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            // The mediation adapter class name comes from the view's response info, or "unknown"
            // when that is null.
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                itemAds.adUnitId(AdsName.AD_MANAGER.value),
                mAdsView.responseInfo?.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.BANNER,
                "Banner"
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }

        /**
         * Same reporting as trackAdFloorPaidEvent, with the unit id passed in directly instead of
         * read from a floor detail.
         */
        @JvmStatic
        private fun trackUnitPaidEvent(
            unitId: String,
            mAdsView: AdManagerAdView,
            adValue: AdValue
        ) {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
            SDKTrackingController.trackingCustomPaidAd(
                AdsPlatformName.AD_MANAGER,
                "Ad_Manager",
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode,
                unitId,
                mAdsView.responseInfo?.mediationAdapterClassName ?: "unknown",
                AdsPlatformFormatName.BANNER,
                "Banner"
            )
            Adjust.trackAdRevenue(adjustAdRevenue)
        }
    }
}
