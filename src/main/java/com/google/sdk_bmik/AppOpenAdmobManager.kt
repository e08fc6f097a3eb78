/*
 * Loads AdMob app-open ads into the inherited loadedAds cache, where each entry carries a
 * priority, a load time and a source, and shows the best cached one. Loads run through one of
 * several paths: a single unit by id, a sequential walk over priority-sorted units, a parallel
 * batch, a default unit, or a mediation unit. The flags loading, mediationLoading, showing and
 * dismissed are shared by these paths and decide whether a new request starts. loadFirstAds picks
 * a path from firstAdsMode and network speed. showAdIfAvailable shows and removes the top entry,
 * then calls loadNextInAppAd to refill the cache.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.Context
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.ShowOpenAdsListener
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.OpenAdsCheckLoadedItem
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem
import com.meltato.android.sdk.model.dto.OpenAdsType
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import com.meltato.android.sdk.model.dto.SdkMediationDetail

/**
 * contextRef is held weakly through BaseOpenAds; the methods that start a load read it with get()
 * first and end with onFinish(false) when it is null.
 */
class AppOpenAdmobManager(
    contextRef: WeakReference<Context>
) :
    BaseOpenAds(contextRef) {

    /**
     * Guards loadMediationAd apart from loading, so a mediation load does not block the other
     * paths; within this class it is only read.
     */
    var mediationLoading = false
    /**
     * When its itemAds is set, loadNextInAppAd reloads through loadFirstAds with these details.
     */
    var adsDetails: OpenAdsDetails? = null

    /**
     * Returns whether a cached ad is usable. An entry needs a loadedAd and must pass
     * isAdsExpired(4L, loadedTime), the same test removeExpiredAds keeps entries by. When
     * ignoreDismiss and dismissed are both true, entries with priority 0 or below do not count.
     * Example: with dismissed true and only a priority-0 ad cached, loadAd(true) is false but
     * loadAd(false) is true.
     */
    override fun loadAd(ignoreDismiss: Boolean): Boolean {
        val item = loadedAds.firstOrNull { item ->
            item.loadedAd != null &&
                    isAdsExpired(4L, item.loadedTime) && !(ignoreDismiss && this.dismissed && item.priority <= 0)
        }
        return item != null
    }

    /**
     * Starts the sequential strategy. It returns early when a cached ad ranked at least the
     * highest requested priority exists, or when another load holds loading. Otherwise it sets
     * loading and passes a priority-sorted iterator to loadAdsRecursive, which clears loading when
     * the units run out.
     */
    fun loadAdsSequent(
        adId: String,
        fromSplash: Boolean,
        details: List<OpenAdsItemDetails>,
        callback: AdsLoadCallback?,
        scriptName: AdsScriptName,
        adsFrom: String = "from_inapp",
        callbackAds: (String) -> Unit,
    ) {
        val startLoadTime: Long
        val adsName = AdsName.AD_MOB.value
        startLoadTime = System.currentTimeMillis()
        // When checkHasLoadAds is false, the call ends here with 'vip_user' and onFinish(false),
        // before any cache check.
        if (IkmSdkUtils.checkHasLoadAds().not()) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadAdsSequent IsPurchase")
            callbackAds("vip_user")
            callback?.onFinish(false)
            return
        }
        // Empty details give maxPriority 0, so any cached unexpired ad counts as available below.
        // With priorities 0, 2 and 5, only a cached ad ranked 5 or higher counts.
        val maxPriority = details.maxOfOrNull { it.priority } ?: 0
        val isAvailable = loadedAds.firstOrNull { item ->
            item.loadedAd != null &&
                    isAdsExpired(
                        4L,
                        item.loadedTime
                    ) && item.priority >= maxPriority
        }

        if (isAvailable != null) {
            // From the splash screen a cached ad triggers no onFinish; only callbackAds hears
            // 'exist_ads'.
            if (fromSplash.not()) {
                callback?.onFinish(true)
            }
            callbackAds("exist_ads")
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadAdsSequent isAdAvailable")
            return
        }

        // A second caller gets 'other_ads_loading' and no callback while the flag is set.
        if (this.loading) {
            callbackAds("other_ads_loading")
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadAdsSequent IsLoadingAds")
            return
        }

        // The flag is set before the first AppOpenAd.load, so calls arriving during the walk see
        // it.
        loading = true

        SdkLog.logDebugIfEnabled("AppOpenAdmob loadAdsSequent Will load ad")

        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            adId,
            ActionWithAds.LOAD_ADS,
            adsName,
            startLoadTime,
            scriptName.value
        )
        // One AdRequest is built and reused for every unit in the walk.
        val adRequest = AdRequest.Builder().build()
        loadAdsRecursive(
            details.sortedWith(OpenAdsItemPriorityComparator()).iterator(),
            adRequest,
            callback,
            adId,
            adsName,
            startLoadTime,
            scriptName,
            callbackAds,
            maxPriority,
            adsFrom
        )
    }

    /**
     * Starts AppOpenAd.load for every unit in one loop. Each unit gets its own
     * AppOpenAdmobParallelLoadCallback sharing loadCount, loadCheck, isLoaded and listSize, so the
     * batch reports through checkAllLoadedAndNotify. Unlike the sequential path, the availability
     * check uses loadAd(true), so with dismissed set a cached priority-0 ad does not stop the
     * batch.
     */
    fun loadAdsParallel(
        adId: String,
        fromSplash: Boolean,
        details: List<OpenAdsItemDetails>,
        callback: AdsLoadCallback?,
        scriptName: AdsScriptName,
        adsFrom: String = "from_inapp",
        callbackAds: (String) -> Unit,
    ) {
        val context = contextRef.get()
        if (context == null) {
            callback?.onFinish(false)
            callbackAds("context null")
            SdkLog.logDebugIfEnabled("AppOpenAdmob context null")
            return
        }
        val startLoadTime: Long
        val adsName = AdsName.AD_MOB.value
        startLoadTime = System.currentTimeMillis()
        if (IkmSdkUtils.checkHasLoadAds().not()) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadAdsParallel IsPurchase")
            callback?.onFinish(false)
            callbackAds("vip_user")
            return
        }
        // A cached ad is reported as 'exist_ads', and onFinish(true) goes out only when not from
        // the splash screen.
        if (loadAd(true)) {
            if (fromSplash.not()) {
                callback?.onFinish(true)
            }
            callbackAds("exist_ads")
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadAdsParallel isAdAvailable")
            return
        }
        // Shares the loading guard with the sequential and single-id paths, so only one of them
        // starts a request at a time.
        if (this.loading) {
            callbackAds("other_ads_loading")
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadAdsParallel IsLoadingAds")
            return
        }
        loading = true
        SdkLog.logDebugIfEnabled("AppOpenAdmob loadAdsParallel Will load ad")
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            adId,
            ActionWithAds.LOAD_ADS,
            adsName,
            startLoadTime,
            scriptName.value
        )
        // These holders are shared by every AppOpenAdmobParallelLoadCallback, so all loads in the batch
        // report into the same count, check list and loaded flag.
        val loadCount = Ref.IntRef()
        // Each unit's entry is added just before its own load starts, with isLoaded and
        // isLoadedSuccess false, so the list grows during the loop.
        val loadCheck = ArrayList<OpenAdsCheckLoadedItem>()
        // The full unit count is handed to every callback, while loadCheck may still be filling.
        val listSize = details.size
        val adRequest = AdRequest.Builder().build()
        val isLoaded = Ref.BooleanRef()
        // Empty details give 0 here and start no load; loading stays set because no callback runs.
        val maxPriority = details.maxOfOrNull { it.priority } ?: 0
        // Units are sorted with OpenAdsItemPriorityComparator first, so loadCheck entries are
        // added in that order.
        details.sortedWith(OpenAdsItemPriorityComparator()).forEach { item ->
            loadCheck.add(
                OpenAdsCheckLoadedItem(
                    openAdId = item.adUnitId(AdsName.AD_MOB.value),
                    isLoaded = false,
                    isLoadedSuccess = false,
                    priority = item.priority
                )
            )
            // Each unit keeps its own start time beside the batch-wide startLoadTime.
            val itemLoadTime = System.currentTimeMillis()
            val callbackClass = AppOpenAdmobParallelLoadCallback(
                loadCount,
                loadCheck,
                listSize,
                this,
                isLoaded,
                callbackAds,
                callback,
                item,
                adId,
                adsName,
                startLoadTime,
                scriptName,
                itemLoadTime,
                maxPriority,
                adsFrom
            )
            AppOpenAd.load(
                context,
                item.adUnitId(AdsName.AD_MOB.value),
                adRequest,
                callbackClass
            )
        }
    }

    /**
     * Takes one unit from the iterator per call. If loadedAds already holds an entry of the same
     * priority, the unit is skipped by recursing at once, with maxPriority passed as 0 from then
     * on. Otherwise the unit is loaded with an AppOpenAdmobSequentLoadCallback, whose
     * LoadRetryCallback holds the same iterator and request. Example: the iterator yields priority
     * 5 then 3 and a priority-5 entry is cached; 5 is skipped and 3 is loaded with maxPriority 0.
     */
    fun loadAdsRecursive(
        iterator: Iterator<OpenAdsItemDetails>,
        adRequest: AdRequest,
        callback: AdsLoadCallback?,
        adId: String,
        adsName: String,
        startLoadTime: Long,
        scriptName: AdsScriptName,
        callbackAds: (String) -> Unit,
        maxPriority: Int,
        adsFrom: String,
    ) {
        if (iterator.hasNext()) {
            // The context is read again on every step of the walk, not once for the whole list.
            val context = contextRef.get()
            if (context == null) {
                callback?.onFinish(false)
                callbackAds("context null")
                SdkLog.logDebugIfEnabled("AppOpenAdmob context null")
                return
            }
            val item = iterator.next()
            // The match is on priority alone, not on unit id, loadedAd or expiry.
            val isAvailable = loadedAds.firstOrNull { ad ->
                ad.priority == item.priority
            }
            if (isAvailable != null) {
                loadAdsRecursive(
                    iterator,
                    adRequest,
                    callback,
                    adId,
                    adsName,
                    startLoadTime,
                    scriptName,
                    callbackAds,
                    0,
                    adsFrom
                )
            } else {
                val callbackNext = LoadRetryCallback(
                    callback,
                    callbackAds,
                    this,
                    iterator,
                    adRequest,
                    adId,
                    adsName,
                    startLoadTime,
                    scriptName,
                    adsFrom
                )
                val itemLoadTime = System.currentTimeMillis()
                val callbackClass = AppOpenAdmobSequentLoadCallback(
                    this,
                    callbackNext,
                    item,
                    adId,
                    adsName,
                    startLoadTime,
                    scriptName,
                    itemLoadTime,
                    maxPriority,
                    adsFrom
                )
                AppOpenAd.load(
                    context,
                    item.adUnitId(AdsName.AD_MOB.value),
                    adRequest,
                    callbackClass
                )
            }
        } else {
            // An exhausted iterator is the only place in this class where the sequential walk
            // clears loading, and it reports 'load_fail'.
            loading = false
            callbackAds("load_fail")
            callback?.onFinish(false)
        }
    }

    /**
     * Loads the mediation unit through the controller. getMediationDto receives an
     * AppOpenAdmobLoader holding the context, request and an AdmobOpenAdLoadCallback. Both share
     * mediationCallback, an ObjectRef whose element starts null, to pass the mediation detail
     * between them. When a mediation entry is cached or mediationLoading is set, the method
     * returns without calling callback.
     */
    fun loadMediationAd(adId: String, callback: AdsLoadCallback) {
        SdkLog.logDebugIfEnabled("AppOpenAdmob loadMe start load ad")
        val context = contextRef.get()
        if (context == null) {
            callback.onFinish(false)
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadMe context null")
            return
        }
        SdkLog.logDebugIfEnabled("AppOpenAdmob loadMe step1")
        val startLoadTime: Long
        val adsName = AdsName.AD_MOB.value
        startLoadTime = System.currentTimeMillis()
        if (IkmSdkUtils.checkHasLoadAds().not()) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob IsPurchase")
            callback.onFinish(false)
            return
        }
        // Mediation ads are told apart from other cached entries by adsFrom "mediation".
        val isAvailable = loadedAds.firstOrNull { item ->
            item.loadedAd != null &&
                    item.adsFrom == "mediation"
        }

        if (isAvailable != null) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadMe is ready")
            return
        }

        if (mediationLoading) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadMe isLoading")
            return
        }

        SdkLog.logDebugIfEnabled("AppOpenAdmob loadMe step2")
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            adId,
            ActionWithAds.LOAD_ADS,
            adsName,
            startLoadTime,
            AdsScriptName.OPEN_ADMOB_MEDIATION.value
        )
        // This holder is given to both the loader and the load callback, so each sees the same
        // element.
        val mediationCallback = Ref.ObjectRef<SdkMediationDetail?>()
        val itemLoadTime = System.currentTimeMillis()
        val admobCallback = AdmobOpenAdLoadCallback(
            this,
            callback,
            adId,
            adsName,
            startLoadTime,
            itemLoadTime,
            mediationCallback
        )
        val adRequest = AdRequest.Builder().build()
        SDKBaseController.getInstance().getMediationDto(
            AppOpenAdmobLoader(
                mediationCallback,
                this,
                context,
                adRequest,
                admobCallback
            )
        )
    }

    /**
     * Loads the single default unit given by adsId, tracked under trackingScreen with the
     * default-normal script name. It returns without calling callback when showing is set or when
     * a priority-0 entry is still cached after pruning. A blank id or a purchase ends with
     * onFinish(false).
     */
    fun loadDefaultAds(
        adsId: String,
        trackingScreen: String,
        callback: AdsLoadCallback?
    ) {
        SdkLog.logDebugIfEnabled("AppOpenAdmob loadDefaultAds start load ad")
        val context = contextRef.get()
        if (context == null) {
            callback?.onFinish(false)
            SdkLog.logDebugIfEnabled("AppOpenAdmob context null")
            return
        }
        SdkLog.logDebugIfEnabled("AppOpenAdmob loadDefaultAds step1")
        val startLoadTime: Long
        val adsName = AdsName.AD_MOB.value
        startLoadTime = System.currentTimeMillis()
        if (IkmSdkUtils.checkHasLoadAds().not()) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob IsPurchase")
            callback?.onFinish(false)
            return
        }
        SdkLog.logDebugIfEnabled("AppOpenAdmob loadDefaultAds step2")
        if (adsId.isBlank()) {
            callback?.onFinish(false)
            return
        }

        // showing is both checked here and set by this method before its load, so it acts as this
        // path's in-progress guard.
        if (showing) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadDefaultAds isLoading")
            return
        }
        // Pruning first lets an expired priority-0 entry stop blocking the reload.
        removeExpiredAds()
        val item = loadedAds.firstOrNull { item ->
            item.priority == 0
        }
        if (item != null) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadDefaultAds ad exist")
            return
        }
        // Set only after all early returns, so a rejected call leaves showing unchanged.
        setAdsShowing(true)
        runCatching {
            // The last '/'-separated part of the id is used only for the log line.
            adsId.split("/").last()
        }.getOrDefault("").run {
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadDefaultAds Will load ad,adsId=$this")
        }
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName,
            startLoadTime,
            AdsScriptName.OPEN_ADMOB_DEFAULT_NORMAL.value
        )

        val itemLoadTime = System.currentTimeMillis()
        val appOpenAdLoadCallback = AppOpenAdmobDefaultLoadCallback(
            this,
            callback,
            trackingScreen,
            adsName,
            startLoadTime,
            itemLoadTime,
            adsId
        )
        val adRequest = AdRequest.Builder().build()
        // The load uses the trimmed id, while the callback gets adsId as passed.
        AppOpenAd.load(
            context,
            adsId.trim(),
            adRequest,
            appOpenAdLoadCallback
        )
    }

    /**
     * Rebuilds loadedAds in place, keeping entries for which isAdsExpired(4L, loadedTime) is true.
     * clear and addAll keep the same list instance that the other methods read. Kept entries stay
     * in their original order.
     */
    fun removeExpiredAds() {
        val validAds = loadedAds.filter { isAdsExpired(4L, it.loadedTime) }
        loadedAds.clear()
        loadedAds.addAll(validAds)
    }

    /**
     * Shows the best cached ad. It prunes, checks loadAd(false), sorts with
     * OpenAdsLoadedPriorityComparator, and shows the first entry if it is an AppOpenAd. Each
     * outcome calls loadNextInAppAd, so a refill starts whether or not an ad was shown; both
     * failure branches report NOT_VALID_ADS_TO_SHOW.
     */
    fun showAdIfAvailable(
        activity: Activity,
        trackingScreen: String,
        listener: ShowOpenAdsListener?,
        onShowAds: (() -> Unit)?
    ) {
        SdkLog.logDebugIfEnabled("AppOpenAdmob showAdIfAvailable=" + loadedAds.size)
        // showAdsSuccess starts false and goes to AppOpenFullScreenCallback, which holds the same
        // ref.
        var showAdsSuccess = Ref.BooleanRef()
        showAdsSuccess.element = false
        val adsName = AdsName.AD_MOB.value
        removeExpiredAds()
        // loadAd(false) ignores dismissed, so priority-0 entries can be shown here even when the
        // parallel or sequential start set dismissed.
        if (!loadAd(false)) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob ads not Available")
            listener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            loadNextInAppAd(trackingScreen)
            return
        } else {
            if (loadedAds.size > 1) {
                loadedAds.sortWith(OpenAdsLoadedPriorityComparator())
            }
            // Only the head after sorting is considered; a head that is not an AppOpenAd ends in
            // the failure branch.
            val item = loadedAds.firstOrNull()?.takeIf {
                it.loadedAd is AppOpenAd
            }
            if (item == null) {
                SdkLog.logDebugIfEnabled("AppOpenAdmob ads not Available")
                loadNextInAppAd(trackingScreen)
                listener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
                return
            }
            // A positive priority is tracked as a bid show; 0 or below uses the normal script
            // name.
            val scriptName = if (item.priority > 0) {
                AdsScriptName.SHOW_OPEN_ADMOB_BID
            } else {
                AdsScriptName.SHOW_OPEN_ADMOB_NORMAL
            }
            // onShowAds runs before the full-screen callback is attached and show is called.
            onShowAds?.invoke()
            val fullScreenCallback =
                AppOpenFullScreenCallback(
                    showAdsSuccess,
                    trackingScreen,
                    adsName,
                    item,
                    scriptName,
                    listener,
                    this
                )
            (item.loadedAd as? AppOpenAd)?.fullScreenContentCallback =
                fullScreenCallback
            (item.loadedAd as? AppOpenAd)?.show(activity)
            // Removing the entry before loadNextInAppAd lets loadDefaultAds find no priority-0
            // entry and reload when the shown ad was that one. runCatching absorbs any exception
            // from remove.
            kotlin.runCatching { loadedAds.remove(item) }
            SdkLog.logDebugIfEnabled("AppOpenAdmob Will show priority=${item.priority}, size=${loadedAds.size}")
            loadNextInAppAd(trackingScreen)
        }
    }

    /**
     * Refills the cache after a show attempt. It first asks for the default unit from
     * getOtherOpenAds with an EmptyListener. When adsDetails has no itemAds, it instead prunes,
     * starts a mediation load and asks the controller for open-ad config through
     * OpenAdsFetchCallback.
     */
    fun loadNextInAppAd(from: String) {
        SdkLog.logDebugIfEnabled("AppOpenAdmob loadNextInAppAd 275")
        loadDefaultAds(
            adsId = SDKBaseController.getInstance().getOtherOpenAds().adUnitId(AdsName.AD_MOB.value),
            trackingScreen = from,
            callback = EmptyListener()
        )
        if (adsDetails?.itemAds != null) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadNextInAppAd 290")
            loadFirstAds(
                context = contextRef.get() ?: SDKBaseApplication.context(),
                details = adsDetails,
                true,
                from,
                "inapp",
                callback,
            )
        } else {
            SdkLog.logDebugIfEnabled("AppOpenAdmob loadNextInAppAd 299")
            removeExpiredAds()
            loadMediationAd(from, EmptyAdsListenerAlt())
            SDKBaseController.getInstance().getOpenAds(
                OpenAdsFetchCallback(this, true, from, false)
            )
        }
    }

    /**
     * Loads one unit by id after checks that run in a fixed order. The order is context, purchase
     * state, a usable cached ad via loadAd(false), a blank id, then the loading flag; each outcome
     * goes to callbackAds. Only then does it set loading and start AppOpenAd.load with an
     * AppOpenAdmobLoadCallback. A cached ad reports 'exist_ads' without calling callback.
     */
    fun loadAd(
        adsId: String,
        trackingScreen: String,
        callback: AdsLoadCallback?,
        scriptName: AdsScriptName,
        adsFrom: String,
        callbackAds: (String) -> Unit,
    ) {
        val context = contextRef.get()
        if (context == null) {
            callback?.onFinish(false)
            callbackAds("context null")
            SdkLog.logDebugIfEnabled("AppOpenAdmob context null")
            return
        }
        val startLoadTime: Long
        val adsName = AdsName.AD_MOB.value
        startLoadTime = System.currentTimeMillis()
        if (IkmSdkUtils.checkHasLoadAds().not()) {
            SdkLog.logDebugIfEnabled("AppOpenAdmob IsPurchase")
            callback?.onFinish(false)
            callbackAds("vip_user")
            return
        }
        // The cache is checked before the id, so with an ad cached even a blank id reports
        // 'exist_ads'.
        if (loadAd(false)) {
            callbackAds("exist_ads")
            SdkLog.logDebugIfEnabled("AppOpenAdmob isAdAvailable 536")
            return
        }
        if (adsId.isBlank()) {
            callback?.onFinish(false)
            callbackAds("id_ads_empty")
            return
        }

        if (this.loading) {
            callbackAds("other_ads_loading")
            SdkLog.logDebugIfEnabled("AppOpenAdmob IsLoadingAds")
            return
        }

        loading = true

        SdkLog.logDebugIfEnabled("AppOpenAdmob Will load ad")

        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName,
            startLoadTime,
            scriptName.value
        )
        val firstId = adsId
        val itemLoadTime = System.currentTimeMillis()
        // firstId is passed on unchanged, so the load callback sees the id as given, not the
        // trimmed one.
        val appOpenAdLoadCallback = AppOpenAdmobLoadCallback(
            this,
            callback,
            callbackAds,
            trackingScreen,
            adsName,
            startLoadTime,
            scriptName,
            itemLoadTime,
            firstId,
            adsFrom
        )
        val adRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            context,
            adsId.trim(),
            adRequest,
            appOpenAdLoadCallback
        )
    }

    /**
     * Chooses the start strategy from details.firstAdsMode. NORMAL and unknown modes load the
     * first itemAds unit by id. PARALLEL loads currentDetails at once, and SEQUENTIALLY runs the
     * default unit alongside a sequential walk. Every path first prunes and starts a mediation
     * load. dismissed is set true for the two bid strategies and false otherwise, which changes
     * what loadAd(true) counts as available.
     */
    fun loadFirstAds(
        context: Context?,
        details: OpenAdsDetails?,
        fromSplash: Boolean,
        trackingScreen: String,
        adsFrom: String,
        callback: AdsLoadCallback?,
    ) {
        // On a slow network adsBidLowNetwork is used. If it is empty, itemAds is used instead. If
        // it is null, currentDetails is null and the single-id path below runs.
        val currentDetails =
            if (IkmSdkUtils.isNetworkFast(context).not()) {
                details?.adsBidLowNetwork.run {
                    when {
                        this == null -> null
                        this.isEmpty() -> details?.itemAds
                        else -> this
                    }
                }
            } else {
                details?.itemAds
            }
        removeExpiredAds()
        // The mediation load gets an EmptyAdsListener, so its result never reaches callback.
        loadMediationAd(trackingScreen, EmptyAdsListener())
        SdkLog.logDebugIfEnabled("AppOpenAdmob loadFirstAds mode=${details?.firstAdsMode},size=${currentDetails?.size}")
        // Without details or bid entries, one unit is loaded by id. A missing first item gives "",
        // which loadAd reports as "id_ads_empty" unless an ad is already cached.
        if (details == null || currentDetails.isNullOrEmpty()) {
            val firstId = details?.itemAds?.firstOrNull()?.adUnitId(AdsName.AD_MOB.value) ?: ""
            dismissed = false
            loadAd(
                adsId = firstId,
                trackingScreen = trackingScreen,
                callback = callback,
                scriptName = AdsScriptName.OPEN_ADMOB_START_NORMAL,
                adsFrom = adsFrom,
                callbackAds = {})
        } else {
            val hightPriority = currentDetails.maxOfOrNull { it.priority } ?: 0
            if (details.firstAdsMode == OpenAdsType.NORMAL.value) {
                // The NORMAL branch reads itemAds, not currentDetails, so a slow network does not
                // switch it to the low-network list.
                val firstId = details.itemAds.firstOrNull()?.adUnitId(AdsName.AD_MOB.value) ?: ""
                dismissed = false
                loadAd(
                    adsId = firstId,
                    trackingScreen = trackingScreen,
                    callback = callback,
                    scriptName = AdsScriptName.OPEN_ADMOB_START_NORMAL,
                    adsFrom = adsFrom,
                    callbackAds = {
                    })
            } else if (details.firstAdsMode == OpenAdsType.PARALLEL.value) {
                dismissed = true
                loadAdsParallel(
                    adId = trackingScreen,
                    fromSplash = fromSplash,
                    details = currentDetails,
                    callback = callback,
                    scriptName = AdsScriptName.OPEN_ADMOB_START_BID1,
                    adsFrom = adsFrom,
                    callbackAds = {

                    }
                )
            } else if (details.firstAdsMode == OpenAdsType.SEQUENTIALLY.value) {
                dismissed = true
                // These flags coordinate two concurrent loads that share one caller callback.
                // Every report nulls startCallbackRef, so the caller hears at most one result.
                var defaultLoaded = Ref.BooleanRef()
                var defaultError = Ref.BooleanRef()
                var defaultFailed = Ref.BooleanRef()
                val startCallbackRef = Ref.ObjectRef<AdsLoadCallback?>().apply {
                    element = callback
                }
                loadDefaultAds(
                    trackingScreen = "start",
                    adsId = SDKBaseController.getInstance().getOtherOpenAds()
                        .adUnitId(AdsName.AD_MOB.value),
                    callback = object : AdsLoadCallback {
                        // A default failure reaches the caller only if the walk has already
                        // reported (defaultError set). Otherwise it is recorded in defaultFailed
                        // for the walk's onFinish to see.
                        override fun onFinish(isTimeout: Boolean) {
                            defaultLoaded.element = false
                            defaultFailed.element = true
                            if (defaultError.element) {
                                startCallbackRef.element?.onFinish(isTimeout)
                                startCallbackRef.element = null
                            }
                        }

                        // A default success is passed on at once, even while the walk is still
                        // running.
                        override fun onSuccess() {
                            defaultLoaded.element = true
                            startCallbackRef.element?.onSuccess()
                            startCallbackRef.element = null
                        }
                    }
                )
                // Units with priority 0 or below are left out of the walk. An empty filtered list
                // ends at once with 'load_fail' and onFinish(false), unless a cached ad or the
                // loading flag stops it first.
                loadAdsSequent(
                    adId = trackingScreen,
                    fromSplash = fromSplash,
                    details = currentDetails.filter { it.priority > 0 },
                    callback = object : AdsLoadCallback {
                        // This mirrors the default onFinish. Example: the default fails first,
                        // setting defaultFailed and sending nothing; the walk fails later and
                        // sends onFinish once, then nulls the ref.
                        override fun onFinish(isTimeout: Boolean) {
                            defaultError.element = true
                            if (defaultFailed.element) {
                                startCallbackRef.element?.onFinish(isTimeout)
                                startCallbackRef.element = null
                            }
                        }

                        // A walk success is passed on at once and also sets defaultError, so a
                        // later default failure sends nothing.
                        override fun onSuccess() {
                            defaultError.element = true
                            startCallbackRef.element?.onSuccess()
                            startCallbackRef.element = null
                        }
                    },
                    scriptName = AdsScriptName.OPEN_ADMOB_START_BID2,
                    adsFrom = adsFrom,
                    callbackAds = {

                    },
                )
            } else {
                // An unrecognised mode falls back to the same single-id load as NORMAL.
                val firstId = details.itemAds.firstOrNull()?.adUnitId(AdsName.AD_MOB.value) ?: ""
                dismissed = false
                loadAd(
                    adsId = firstId,
                    trackingScreen = trackingScreen,
                    callback = callback,
                    scriptName = AdsScriptName.OPEN_ADMOB_START_NORMAL,
                    adsFrom = adsFrom,
                    callbackAds = {
                    })
            }
        }
    }

    companion object {
        // Reports success once no higher-priority ad is still pending and an ad ranked up to this one has loaded.
        @JvmStatic
        fun checkAllLoadedAndNotify(
            loadCheck: ArrayList<OpenAdsCheckLoadedItem>,
            manager: AppOpenAdmobManager,
            isLoaded: Ref.BooleanRef,
            callbackAds: (String) -> Unit,
            callback: AdsLoadCallback?,
            item: OpenAdsItemDetails
        ) {
            // Any entry ranked above this item that has not yet set isLoaded blocks success for
            // now.
            val isWaitHighPriority =
                loadCheck.firstOrNull { !it.isLoaded && it.priority > item.priority }
            var isSuccess = false
            if (isWaitHighPriority == null) {
                if (loadCheck.size > 1) {
                    // The shared list is sorted in place, so every parallel callback sees the new
                    // order afterwards.
                    loadCheck.sortWith(OpenAdsCheckPriorityComparator())
                }
                // indexOfFirst gives -1 when no entry matches; the range 0..-1 is empty, so no
                // success is found.
                val currentIndex =
                    loadCheck.indexOfFirst {
                        it.openAdId == item.adUnitId(AdsName.AD_MOB.value) &&
                                it.priority == item.priority
                    }
                // Success needs any entry at or before this item's index that finished loading
                // successfully. Example: this item is at index 2 and index 1 loaded successfully;
                // the loop stops at 1 and reports success.
                for (i in 0..currentIndex) {
                    if (loadCheck.getOrNull(i)?.isLoaded == true && loadCheck[i].isLoadedSuccess) {
                        isSuccess = true
                        break
                    }
                }
            }
            if (isSuccess) {
                manager.loading = false
                // loading is cleared on every successful check, while isLoaded lets the batch send
                // 'loaded' and onSuccess only once.
                if (isLoaded.element.not()) {
                    isLoaded.element = true
                    callbackAds("loaded")
                    callback?.onSuccess()
                }
            }
        }
    }
}
