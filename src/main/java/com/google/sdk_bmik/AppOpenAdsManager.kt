/*
 * Loads app open ads from the Google Mobile Ads library into the shared loadedAds pool and shows
 * the best stored one. loadFirstAds picks an ad list by network speed, then, by firstAdsMode,
 * starts a single-id load, a parallel batch or a sequential priority chain next to a default ad.
 * The single, parallel and sequential loads share the loading flag, so only one of them runs at a
 * time; the default load and the mediation load use their own guards. showAdIfAvailable purges the
 * pool, sorts it, shows and removes the first entry, then calls loadNextInAppAd to refill it. Most
 * outcomes are reported twice: as a string code through a lambda, and as a finish or success call
 * on AdsLoadCallback.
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
import com.meltato.android.sdk.model.dto.SdkMediationDetail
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

/**
 * Holds the context only weakly. Each load path reads mContext.get() and stops with a failure
 * report when it returns null, so a collected context ends the load instead of leaking it.
 */
class AppOpenAdsManager(
    val mContext: WeakReference<Context>,
) : BaseOpenAds(mContext) {
    /**
     * Guard for loadMediationAd, set just before the mediation request starts. While it is true,
     * later mediation calls return without touching their callback. It is not reset anywhere in
     * this class.
     */
    internal var mediationLoading: Boolean = false
    /**
     * Ad configuration that loadNextInAppAd reads to choose its path. If itemAds is null, it takes
     * the plain path; otherwise it takes the loadFirstAds path. It is replaced through
     * updateAdsDetails.
     */
    internal var adsDetails: OpenAdsDetails? = null
    internal fun noOp() {}
    fun getAdsDetailsOrNull(): OpenAdsDetails? {
        return adsDetails
    }

    fun updateAdsDetails(details: OpenAdsDetails?) {
        adsDetails = details
    }

    /**
     * Runs one step of the sequential chain. Each call takes the next entry from the iterator and
     * either skips it or starts exactly one AppOpenAd.load. The iterator, request and caller
     * callbacks are packed into AdsLoadOptions and handed to AppOpenAdManagerSequentLoadCallback.
     * When the iterator is exhausted, the chain ends as a failure.
     */
    internal fun loadNextSequential(
        adsIterator: Iterator<OpenAdsItemDetails>,
        adRequest: AdRequest,
        callbackAds: AdsLoadCallback? = null,
        placement: String,
        typeAds: String,
        timeStartLoad: Long,
        adsMethod: AdsScriptName,
        onError: (String) -> Unit,
        numOfAdsSkip: Int,
        adsFrom: String
    ) {
        // The context is checked only when an entry remains. An exhausted iterator reaches the
        // failure branch even if the context has already been collected.
        if (adsIterator.hasNext()) {
            val context = mContext.get()
            context ?: run {
                callbackAds?.onFinish(false)
                onError("context null")
                SdkLog.logDebugIfEnabled("AppOpenADMANAGER context null")
                return
            }
            // next() consumes the entry. Whichever callback later receives this iterator will see
            // only the entries after it.
            val ads = adsIterator.next()

            // An entry whose priority already has a stored ad is skipped by recursing at once,
            // with numOfAdsSkip reset to 0. For example, with a priority-3 ad in loadedAds and
            // entries [3, 2], entry 3 is skipped and entry 2 is loaded with numOfAdsSkip 0. Each
            // skipped entry adds one stack frame.
            val isAdsSameLoading = loadedAds
                .firstOrNull { it.priority == ads.priority }
            if (isAdsSameLoading != null) {
                loadNextSequential(
                    adsIterator = adsIterator,
                    adRequest = adRequest,
                    callbackAds = callbackAds,
                    placement = placement,
                    typeAds = typeAds,
                    timeStartLoad = timeStartLoad,
                    adsMethod = adsMethod,
                    onError = onError,
                    numOfAdsSkip = 0,
                    adsFrom = adsFrom
                )
            } else {
                // Carries everything the callback needs to keep the chain going from where this
                // step stopped, including this manager and the shared iterator.
                val options = AdsLoadOptions(
                    callbackAds,
                    onError,
                    this,
                    adsIterator,
                    adRequest,
                    placement,
                    typeAds,
                    timeStartLoad,
                    adsMethod,
                    adsFrom
                )
                // This per-request timestamp is separate from timeStartLoad, which marks the start
                // of the whole chain. Tracking can therefore measure both the time for one unit
                // and the total time.
                val timeStartLoadForAds = System.currentTimeMillis()
                AppOpenAd.load(
                    context,
                    ads.adUnitId(AdsName.AD_MANAGER.value),
                    adRequest,
                    AppOpenAdManagerSequentLoadCallback(
                        this,
                        options,
                        ads,
                        placement,
                        typeAds,
                        timeStartLoad,
                        adsMethod,
                        timeStartLoadForAds,
                        numOfAdsSkip,
                        adsFrom
                    )
                )
            }
        } else {
            // Clears the shared flag so that another single, parallel or sequential load can
            // start. It then reports "load_fail" and onFinish(false) to the caller.
            loading = false
            onError("load_fail")
            callbackAds?.onFinish(false)
        }
    }

    /**
     * Checks its gates in a fixed order: purchase state, then an existing good-enough ad, then the
     * shared loading flag. Only after all three pass does it track START_LOAD and start the chain.
     * Unlike loadAdsParallel, it does not check the context up front; loadNextSequential does
     * that.
     */
    fun loadAdsSequentially(
        trackingScreen: String,
        waiting: Boolean,
        adsList: List<OpenAdsItemDetails>,
        callbackAds: AdsLoadCallback? = null,
        adsFrom: AdsScriptName,
        typeAds: String,
        onError: (String) -> Unit
    ) {
        val adName = AdsName.AD_MANAGER.value
        val timeStartLoad = System.currentTimeMillis()
        // When checkHasLoadAds returns false, the user is reported as "vip_user" and the callback
        // gets onFinish(false).
        if (!IkmSdkUtils.checkHasLoadAds()) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsSequent IsPurchase")
            onError("vip_user")
            callbackAds?.onFinish(false)
            return
        }
        // The highest priority in the requested list, or 0 for an empty list. A stored ad only
        // blocks the load if it reaches this value.
        val biggestPriority =
            adsList.maxOfOrNull { it.priority } ?: 0
        // Looks for a stored, non-null ad that passes isAdsExpired(4L, loadedTime) and has
        // priority >= biggestPriority. For example, with list priorities [1, 3], a stored
        // priority-3 ad stops the load, but a stored priority-2 ad does not, so the chain still
        // runs.
        val localAd = loadedAds
            .firstOrNull {
                it.loadedAd != null &&
                        isAdsExpired(
                            timeExpired = 4L,
                            loadTimeAds = it.loadedTime
                        ) &&
                        it.priority >= biggestPriority

            }
        if (localAd != null) {
            // When waiting is true, the caller gets no onFinish(true) here; "exist_ads" is
            // reported in both cases.
            if (!waiting) {
                callbackAds?.onFinish(true)
            }
            onError("exist_ads")
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsSequent isAdAvailable")
        } else {
            // A refused call reports "other_ads_loading" but never calls callbackAds, so a caller
            // that waits only on onFinish gets no answer.
            if (loading) {
                onError("other_ads_loading")
                SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsSequent IsLoadingAds")
            } else {
                // Set before the chain starts. In this class it is cleared only when
                // loadNextSequential runs out of entries.
                loading = true
                SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsSequent Will load ad")
                SDKTrackingController.trackingAllAds(
                    ActionAdsName.OPEN,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adName,
                    timeStartLoad,
                    adsFrom.value
                )
                // One AdRequest is built here and reused for every step of the chain.
                val request = AdRequest.Builder().build()
                // The list is sorted with AdManagerOpenAdsItemPriorityComparator before iterating.
                // The argument slots are crossed over: adName goes in as typeAds, the caller's
                // typeAds string travels as adsFrom, the script name travels as adsMethod, and
                // biggestPriority seeds numOfAdsSkip.
                loadNextSequential(
                    adsIterator = adsList.sortedWith(AdManagerOpenAdsItemPriorityComparator()).iterator(),
                    adRequest = request,
                    callbackAds = callbackAds,
                    placement = trackingScreen,
                    typeAds = adName,
                    timeStartLoad = timeStartLoad,
                    adsMethod = adsFrom,
                    onError = onError,
                    numOfAdsSkip = biggestPriority,
                    adsFrom = typeAds
                )
            }
        }
    }

    /**
     * Starts one AppOpenAd.load per list entry, all at once. Each request gets its own
     * AppOpenAdManagerParallelLoadCallback, but all of them share the counter, the success flag
     * and the item list. checkParallelLoaded later reconciles the results, so a success is
     * reported only once per batch.
     */
    fun loadAdsParallel(
        trackingScreen: String,
        waiting: Boolean,
        adsList: List<OpenAdsItemDetails>,
        callbackAds: AdsLoadCallback? = null,
        adsFrom: AdsScriptName,
        typeAds: String,
        onError: (String) -> Unit
    ) {
        // The context is checked before the purchase state here, the reverse of loadAdWithId's
        // order for the later gates. A null context reports "context null" and onFinish(false).
        val context = mContext.get()
        context ?: run {
            callbackAds?.onFinish(false)
            onError("context null")
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER context null")
            return
        }
        val adName = AdsName.AD_MANAGER.value
        val timeStartLoad = System.currentTimeMillis()
        if (!IkmSdkUtils.checkHasLoadAds()) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsParallel IsPurchase")
            callbackAds?.onFinish(false)
            onError("vip_user")
            return
        }

        // The highest priority in the list, or 0 if it is empty. It is passed to every callback as
        // highPriority.
        val removeBigPriority =
            adsList.maxOfOrNull { it.priority } ?: 0
        // loadAd(true) applies the waiting filter. When dismissed is true, a stored priority-0 or
        // lower ad does not count as existing, so the batch still loads.
        if (loadAd(true)) {
            if (!waiting) {
                callbackAds?.onFinish(true)
            }
            onError("exist_ads")
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsParallel isAdAvailable")
        } else {
            if (loading) {
                onError("other_ads_loading")
                SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsParallel IsLoadingAds")
            } else {
                loading = true
                SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadAdsParallel Will load ad")
                SDKTrackingController.trackingAllAds(
                    ActionAdsName.OPEN,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adName,
                    timeStartLoad,
                    adsFrom.value
                )
                // These refs are shared by every AppOpenAdManagerParallelLoadCallback in the batch, so counts and
                // the first-success flag are totalled across all parallel loads.
                val countLoaded = Ref.IntRef()
                val isAnyAdSuccessful = Ref.BooleanRef()
                val adRequest = AdRequest.Builder().build()
                // A single list instance is shared by every callback in the batch. Each entry is
                // appended just before its load starts, in comparator order, with isLoaded and
                // isLoadedSuccess both false.
                val parallelAdsList = arrayListOf<OpenAdsCheckLoadedItem>()
                adsList
                    .sortedWith(
                        AdManagerOpenAdsItemPriorityComparator()
                    )
                    .forEach { openAdsDetail ->
                        parallelAdsList.add(
                            OpenAdsCheckLoadedItem(
                                openAdId = openAdsDetail.adUnitId(AdsName.AD_MANAGER.value),
                                isLoaded = false,
                                isLoadedSuccess = false,
                                priority = openAdsDetail.priority
                            )
                        )
                        // Taken separately for each request, so each callback measures its own
                        // load time. requestId carries the batch start time.
                        val timeStartLoadForAds = System.currentTimeMillis()
                        AppOpenAd.load(
                            context,
                            openAdsDetail.adUnitId(AdsName.AD_MANAGER.value),
                            adRequest,
                            AppOpenAdManagerParallelLoadCallback(
                                loadedCount = countLoaded,
                                items = parallelAdsList,
                                totalCount = adsList.size,
                                pool = this,
                                finished = isAnyAdSuccessful,
                                onResult = onError,
                                callback = callbackAds,
                                details = openAdsDetail,
                                placement = trackingScreen,
                                adName = adName,
                                requestId = timeStartLoad,
                                scriptName = adsFrom,
                                loadStartTime = timeStartLoadForAds,
                                highPriority = removeBigPriority,
                                sourceTag = typeAds,
                            )
                        )
                    }
            }
        }
    }

    /**
     * Chooses the ad list, purges the pool, starts the mediation load in the background, then
     * dispatches on firstAdsMode. The mediation result goes to an EmptyAdsListener, so it never
     * reaches callbackAds. The context argument is used here only for the network-speed check.
     */
    fun loadFirstAds(
        context: Context?,
        adsDetails: OpenAdsDetails?,
        waiting: Boolean,
        trackingScreen: String,
        adsFrom: String,
        callbackAds: AdsLoadCallback? = null,
    ) {
        val adsBidValue = adsDetails?.itemAds
        // On a slow network the low-network list is used. A null list gives null, which leads to
        // the single normal load below even if itemAds is set. An empty list falls back to itemAds.
        val adList = if (!IkmSdkUtils.isNetworkFast(context)) {
            val lowAlt = adsDetails?.adsBidLowNetwork
            when {
                lowAlt == null -> null
                lowAlt.isEmpty() -> adsBidValue
                else -> lowAlt
            }
        } else {
            adsBidValue
        }

        // The pool is purged before any branch runs, so the existence checks in the load methods
        // see only entries that pass isAdsExpired.
        removeExpiredAds()
        loadMediationAd(
            trackingScreen = trackingScreen,
            callbackAds = EmptyAdsListener()
        )
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadFirstAds mode=${adsDetails?.firstAdsMode},size=${adList?.size}")
        // Falls back to a single normal load. If itemAds is null or empty, adsId becomes empty and
        // loadAdWithId rejects it with onFinish(false). That only happens if loadAd(false) does
        // not already find a stored ad.
        if (adsDetails == null || adList.isNullOrEmpty()) {
            // The dismissed value chosen by each branch controls loadAd(waiting = true). false
            // lets stored priority-0 ads count as available; true makes them not count.
            dismissed = false
            loadAdWithId(
                adsId = adsDetails
                    ?.itemAds?.firstOrNull()?.adUnitId(AdsName.AD_MANAGER.value).orEmpty(),
                trackingScreen = trackingScreen,
                loadCallback = callbackAds,
                scriptName = AdsScriptName.OPEN_ADMANAGER_START_NORMAL,
                adsFrom = adsFrom,
                callbackAds = NoFirstAdsConfigCallback
            )
        } else {
            // firstAdsMode is compared with the string values of OpenAdsType. Any other value,
            // including null, takes the else branch, which behaves like NORMAL.
            when (adsDetails.firstAdsMode) {
                OpenAdsType.NORMAL.value -> {
                    dismissed = false
                    // NORMAL loads only the first itemAds entry, even on a slow network. For
                    // example, with adsBidLowNetwork [X] on a slow network, X is never used here;
                    // only the PARALLEL and SEQUENTIALLY branches use adList.
                    loadAdWithId(
                        adsId = adsDetails.itemAds.firstOrNull()?.adUnitId(AdsName.AD_MANAGER.value).orEmpty(),
                        trackingScreen = trackingScreen,
                        loadCallback = callbackAds,
                        scriptName = AdsScriptName.OPEN_ADMANAGER_START_NORMAL,
                        adsFrom = adsFrom,
                        callbackAds = NoOpStringCallback
                    )
                }

                OpenAdsType.PARALLEL.value -> {
                    dismissed = true
                    loadAdsParallel(
                        trackingScreen = trackingScreen,
                        waiting = waiting,
                        adsList = adList,
                        callbackAds = callbackAds,
                        adsFrom = AdsScriptName.OPEN_ADMANAGER_START_BID1,
                        typeAds = adsFrom,
                        onError = NoOpParallelOpenAdsErrorCallback
                    )
                }

                // Starts two loads side by side. One is the default ad, using the unit from
                // getOtherOpenAds with GuardedCallback. The other is a bid chain through
                // AppOpenFirstAdsCallback. The three Ref holders below are passed to both
                // callbacks, so state written by one is visible to the other.
                OpenAdsType.SEQUENTIALLY.value -> {
                    dismissed = true
                    val dismissedAds = Ref.BooleanRef()
                    val loadingMediation = Ref.BooleanRef()
                    val callBackFirstAds = Ref.ObjectRef<AdsLoadCallback?>()
                    // The caller's callback is wrapped in CallbackDelegate and held in a Ref, so
                    // either callback can read or replace the shared reference.
                    callBackFirstAds.element = CallbackDelegate(callbackAds)
                    loadDefaultAds(
                        adsId = SDKBaseController.getInstance()
                            .getOtherOpenAds().adUnitId(AdsName.AD_MANAGER.value),
                        trackingScreen = "start",
                        callbackAds = GuardedCallback(dismissedAds, callBackFirstAds, loadingMediation)
                    )
                    loadAdsSequentially(
                        trackingScreen = trackingScreen,
                        waiting = waiting,
                        adsList = adList.filter { it.priority > 0 },
                        callbackAds = AppOpenFirstAdsCallback(
                            loadingMediation,
                            callBackFirstAds,
                            dismissedAds
                        ),
                        adsFrom = AdsScriptName.OPEN_ADMANAGER_START_BID2,
                        typeAds = adsFrom,
                        onError = NoOpStringLambda
                    )
                }

                else -> {
                    dismissed = false
                    loadAdWithId(
                        adsId = adsDetails
                            .itemAds.firstOrNull()?.adUnitId(AdsName.AD_MANAGER.value).orEmpty(),
                        trackingScreen = trackingScreen,
                        loadCallback = callbackAds,
                        scriptName = AdsScriptName.OPEN_ADMANAGER_START_NORMAL,
                        adsFrom = adsFrom,
                        callbackAds = NoOpStringHandler
                    )
                }
            }
        }
    }

    /**
     * True when any stored, non-null ad passes isAdsExpired(4L, loadedTime), unless waiting and
     * dismissed are both true and its priority is <= 0. For example, with only a priority-0 ad
     * stored and dismissed true, loadAd(true) is false but loadAd(false) is true.
     */
    override fun loadAd(waiting: Boolean): Boolean {
        return loadedAds.any {
            it.loadedAd != null &&
                    isAdsExpired(
                        timeExpired = 4L,
                        loadTimeAds = it.loadedTime
                    ) &&
                    !(waiting && dismissed && it.priority <= 0)
        }
    }

    // Keeps only the ads that are still within the 4 hour validity window
    private fun removeExpiredAds() {
        // The survivors are copied aside, then loadedAds is cleared and refilled. The same list
        // object is kept, so other holders of loadedAds see the filtered contents.
        val validAds = arrayListOf<OpenAdsLoadedItem>()
        loadedAds.forEach {
            if (isAdsExpired(timeExpired = 4L, loadTimeAds = it.loadedTime)) {
                validAds.add(it)
            }
        }
        loadedAds.clear()
        loadedAds.addAll(validAds)
    }

    /**
     * Loads the priority-0 default ad. Its in-flight guard is showing, checked here and followed
     * by setAdsShowing(true) before the request; it does not use the shared loading flag. Callers
     * wait on callbackAds, but several exits return without calling it.
     */
    fun loadDefaultAds(
        adsId: String,
        trackingScreen: String,
        callbackAds: AdsLoadCallback? = null
    ) {
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadDefaultAds start load ad")
        val context = mContext.get()
        context ?: run {
            callbackAds?.onFinish(false)
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER context null")
            return
        }
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadDefaultAds step1")
        val adName = AdsName.AD_MANAGER.value
        val timeStartLoad = System.currentTimeMillis()
        if (!IkmSdkUtils.checkHasLoadAds()) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER IsPurchase")
            callbackAds?.onFinish(false)
            return
        }

        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadDefaultAds step2")
        // Blank ids, including whitespace-only ones, are rejected with onFinish(false). Non-blank
        // ids are trimmed before the request.
        if (adsId.isBlank()) {
            callbackAds?.onFinish(false)
            return
        }
        // Returns without calling callbackAds when showing is set.
        if (showing) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadDefaultAds isLoading")
            return
        }

        // After the purge, any stored priority-0 entry counts as the default ad. Only a log line
        // is written in that case, and callbackAds is not called.
        removeExpiredAds()
        val localAd = loadedAds
            .firstOrNull {
                it.priority == 0
            }
        if (localAd != null) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadDefaultAds ad exist")
        } else {
            setAdsShowing(true)
            // Used only for the log line. It takes the text after the last "/", so "/123/unit"
            // logs as "unit".
            val adsIdName = kotlin.runCatching { adsId.split("/").last() }.getOrDefault("")
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadDefaultAds Will load ad,adsId=$adsIdName")
            SDKTrackingController.trackingAllAds(
                ActionAdsName.OPEN,
                StatusAdsResult.START_LOAD,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adName,
                timeStartLoad,
                AdsScriptName.OPEN_ADMANAGER_DEFAULT_NORMAL.value
            )
            val timeStartLoadForAds = System.currentTimeMillis()
            // sequence receives the tracking start time, and loadStartTime receives the
            // per-request time just taken.
            val loadCallback = AppOpenDefaultLoadCallback(
                manager = this,
                callback = callbackAds,
                placement = trackingScreen,
                adName = adName,
                sequence = timeStartLoad,
                loadStartTime = timeStartLoadForAds,
                adUnitId = adsId
            )
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                adsId.trim(),
                request,
                loadCallback
            )
        }
    }

    /**
     * Single-id load used by the NORMAL and fallback paths. Its gates run in this order: context,
     * purchase state, an existing ad via loadAd(false), a blank id, then the shared loading flag.
     * Only "context null", "vip_user" and "id_ads_empty" also call loadCallback.onFinish(false).
     */
    fun loadAdWithId(
        adsId: String,
        trackingScreen: String,
        loadCallback: AdsLoadCallback? = null,
        scriptName: AdsScriptName,
        adsFrom: String,
        callbackAds: (String) -> Unit
    ) {
        val context = mContext.get()
        context ?: run {
            loadCallback?.onFinish(false)
            callbackAds("context null")
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER context null")
            return
        }
        val adName = AdsName.AD_MANAGER.value
        val timeStartLoad = System.currentTimeMillis()
        if (!IkmSdkUtils.checkHasLoadAds()) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER IsPurchase")
            loadCallback?.onFinish(false)
            callbackAds("vip_user")
            return
        }
        // waiting is false here, so any stored ad that passes isAdsExpired counts, including a
        // priority-0 one. In that case only "exist_ads" is reported; loadCallback gets no
        // onFinish.
        if (loadAd(false)) {
            callbackAds("exist_ads")
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER isAdAvailable 536")
        } else {
            if (adsId.isBlank()) {
                loadCallback?.onFinish(false)
                callbackAds("id_ads_empty")
                return
            }
            // The flag is shared with the sequential and parallel loads, so only one of them runs
            // at a time. A refused call reports "other_ads_loading" but gets no onFinish.
            if (loading) {
                callbackAds("other_ads_loading")
                SdkLog.logDebugIfEnabled("AppOpenADMANAGER IsLoadingAds")
            } else {
                loading = true
                SdkLog.logDebugIfEnabled("AppOpenADMANAGER Will load ad")
                SDKTrackingController.trackingAllAds(
                    ActionAdsName.OPEN,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adName,
                    timeStartLoad,
                    scriptName.value
                )
                val timeStartLoadForAds = System.currentTimeMillis()
                // The tracking start time goes into the adsId slot, and the real unit id goes into
                // adUnitId.
                val appOpenLoadCallback = AppOpenLoadCallback(
                    adManager = this,
                    loadListener = loadCallback,
                    onResult = callbackAds,
                    placement = trackingScreen,
                    adName = adName,
                    adsId = timeStartLoad,
                    scriptName = scriptName,
                    loadStartTime = timeStartLoadForAds,
                    adUnitId = adsId,
                    adsFrom = adsFrom
                )
                val request = AdRequest.Builder().build()
                AppOpenAd.load(context, adsId.trim(), request, appOpenLoadCallback)
            }
        }
    }

    /**
     * Loads the mediation open ad. It fetches the mediation config asynchronously through
     * getMediationDto and loads its open unit. If the config or its open entry is missing, it
     * feeds a synthetic ERROR_FAKE_MEDIATION failure to the same callback, so both outcomes go
     * through a single handler.
     */
    private fun loadMediationAd(trackingScreen: String, callbackAds: AdsLoadCallback) {
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe start load ad")
        val context = mContext.get()
        context ?: run {
            callbackAds.onFinish(false)
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe context null")
            return
        }
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe step1")
        val adName = AdsName.AD_MANAGER.value
        val timeStartLoad = System.currentTimeMillis()
        if (!IkmSdkUtils.checkHasLoadAds()) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER IsPurchase")
            callbackAds.onFinish(false)
            return
        }
        // The mediation ad is recognised by adsFrom "mediation"; a stored one stops a second load.
        val findAds = loadedAds.find { it.loadedAd != null && it.adsFrom == "mediation" }
        // A stored mediation ad makes this return without calling callbackAds.
        if (findAds != null) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe is ready")
            return
        }
        if (mediationLoading) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe isLoading")
            return
        }
        // Set before the asynchronous config fetch, so a second call made while the fetch is still
        // pending is also turned away.
        mediationLoading = true
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe step2")
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adName,
            timeStartLoad,
            AdsScriptName.OPEN_ADMANAGER_MEDIATION.value
        )
        // Created empty and passed to the callback now. It is filled inside the config lambda, so
        // the callback sees the detail written before AppOpenAd.load runs.
        val adMediation = Ref.ObjectRef<SdkMediationDetail?>()
        val timeStartLoadForAds = System.currentTimeMillis()
        val openAdsLoadCallback = OpenAdLoadCallback(
            ads = this,
            callback = callbackAds,
            placementId = trackingScreen,
            adName = adName,
            startTime = timeStartLoad,
            loadStartTime = timeStartLoadForAds,
            mediationDetail = adMediation
        )
        val adRequest = AdRequest.Builder().build()
        SDKBaseController.getInstance().getMediationDto { dto ->
            dto?.let { it ->
                SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe step3")
                it.open?.let {
                    SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe step4")
                    adMediation.element = it
                    AppOpenAd.load(
                        context,
                        it.adUnitId(),
                        adRequest,
                        openAdsLoadCallback
                    )
                } ?: kotlin.run {
                    // Both failure branches call onAdFailedToLoad directly with the same synthetic
                    // error. No request is made, and adMediation.element stays null.
                    SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe step5")
                    adMediation.element = it.open
                    openAdsLoadCallback.onAdFailedToLoad(
                        IkmSdkAdError(
                            IkmSdkAdError.ERROR_FAKE_MEDIATION,
                            "load fake mediation MeAds",
                            ""
                        )
                    )
                }
            } ?: kotlin.run {
                openAdsLoadCallback.onAdFailedToLoad(
                    IkmSdkAdError(
                        IkmSdkAdError.ERROR_FAKE_MEDIATION,
                        "load fake mediation MeAds",
                        ""
                    )
                )
            }
        }
    }

    /**
     * Refills the pool after a show attempt and is called from every branch of showAdIfAvailable.
     * Each call also triggers a mediation load, either directly or through loadFirstAds.
     */
    fun loadNextInAppAd(trackingScreen: String) {
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadNextInAppAd 275")
        // The default ad is always requested first. The branch below then picks the bid path or
        // the plain path depending on whether itemAds is set.
        loadDefaultAds(
            adsId = SDKBaseController.getInstance()
                .getOtherOpenAds().adUnitId(AdsName.AD_MANAGER.value),
            trackingScreen = trackingScreen,
            callbackAds = NoOpAdsCallback()
        )
        // In the plain path, the pool is purged and mediation is loaded here, because
        // loadFirstAds, which does both, is not used. The open ads config is then requested with
        // an InAppOpenAdsLoader for this manager.
        if (adsDetails?.itemAds == null) {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadNextInAppAd 299")
            removeExpiredAds()
            loadMediationAd(trackingScreen, NoOpCallback())
            SDKBaseController.getInstance().getOpenAds(
                InAppOpenAdsLoader(this, true, trackingScreen, false)
            )
        } else {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadNextInAppAd 290")
            // Uses waiting = true, so loadAd(true) applies the dismissed filter set by the chosen
            // branch. The results go to the base-class callback, and the source is tagged "inapp".
            loadFirstAds(
                context = contextRef.get() ?: SDKBaseApplication.context(),
                adsDetails = adsDetails,
                waiting = true,
                trackingScreen = trackingScreen,
                adsFrom = "inapp",
                callbackAds = callback
            )
        }
    }

    /**
     * Shows the first stored ad after sorting with OpenAdsPriorityComparatorAlt. The no-argument
     * loadAd() uses the default declared on the base method. Every outcome ends with a
     * loadNextInAppAd refill. In the failure branches, onAdsShowFail is called either before or
     * after that refill, depending on the branch.
     */
    internal fun showAdIfAvailable(
        activity: Activity,
        trackingScreen: String,
        callbackAds: ShowOpenAdsListener? = null,
        show: (() -> Unit)? = null
    ) {
        SdkLog.logDebugIfEnabled("AppOpenADMANAGER showAdIfAvailable=${loadedAds.size}")
        // Passed to the show callback as closedFlag, so that callback has its own flag for this
        // one show.
        val actionShowed = Ref.BooleanRef()
        val adName = AdsName.AD_MANAGER.value
        removeExpiredAds()
        if (loadAd()) {
            loadedAds.sortWith(OpenAdsPriorityComparatorAlt())
            val openAdsLoaded = loadedAds.firstOrNull()
            val ad = openAdsLoaded?.loadedAd as AppOpenAd?
            if (openAdsLoaded != null && ad != null) {
                // A priority above 0 tracks as a bid show; priority 0 or below tracks as a normal
                // show.
                val nameScript =
                    if (openAdsLoaded.priority > 0) AdsScriptName.SHOW_OPEN_ADMANAGER_BID else AdsScriptName.SHOW_OPEN_ADMANAGER_NORMAL
                // The caller's hook runs before the content callback is attached and before the ad
                // is shown.
                show?.invoke()
                // Attached before show() so that every full-screen event of this display reaches
                // AppOpenShowCallback.
                ad.fullScreenContentCallback =
                    AppOpenShowCallback(
                        closedFlag = actionShowed,
                        placement = trackingScreen,
                        adName = adName,
                        loadedItem = openAdsLoaded,
                        scriptName = nameScript,
                        showListener = callbackAds,
                        adManager = this,
                    )
                ad.show(activity)
                try {
                    // Removed right after show(), so later calls cannot show the same ad again.
                    // Any error from the removal is ignored.
                    loadedAds.remove(openAdsLoaded)
                } catch (_: Throwable) {

                }
                SdkLog.logDebugIfEnabled("AppOpenADMANAGER Will show priority=${openAdsLoaded.priority}, size=${loadedAds.size}")
                // The refill starts while the ad is on screen. Because removal comes first, the
                // load checks no longer see the ad being shown.
                loadNextInAppAd(trackingScreen = trackingScreen)
            } else {
                SdkLog.logDebugIfEnabled("AppOpenADMANAGER ads not Available")
                loadNextInAppAd(trackingScreen = trackingScreen)
                callbackAds?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            }
        } else {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER ads not Available")
            callbackAds?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            loadNextInAppAd(trackingScreen = trackingScreen)
        }
    }

    /**
     * checkParallelLoaded is static and receives the shared batch state explicitly, so each
     * AppOpenAdManagerParallelLoadCallback can call it without holding a reference to the others.
     */
    companion object {
        // Reports success of a parallel load once no higher-priority ad is still pending
        // and an ad up to the given one's position has loaded successfully.
        @JvmStatic
        fun checkParallelLoaded(
            parallelAdsList: ArrayList<OpenAdsCheckLoadedItem>,
            openAdsManager: AppOpenAdsManager,
            isAnyAdSuccessful: Ref.BooleanRef,
            onResult: (String) -> Unit,
            callbackAds: AdsLoadCallback?,
            openAdsDetail: OpenAdsItemDetails
        ) {
            // Only an entry that has not loaded and has a strictly higher priority blocks the
            // report; equal priorities do not block. For example, if a priority-3 entry still has
            // isLoaded false, a call for the priority-2 ad reports nothing.
            val higherPending = parallelAdsList.firstOrNull {
                !it.isLoaded && it.priority > openAdsDetail.priority
            }
            var hasLoadedAd = false
            if (higherPending == null) {
                // Sorts the shared list in place. Every callback in the batch sees the new order,
                // and later appends from the loop go after the sorted part.
                parallelAdsList.sortWith(OpenAdsCheckPriorityComparator())
                // An entry matches on both unit id and priority, so the same unit listed at two
                // priorities is treated as two entries.
                val index = parallelAdsList.indexOfFirst {
                    it.openAdId == openAdsDetail.adUnitId(AdsName.AD_MANAGER.value) &&
                            it.priority == openAdsDetail.priority
                }
                // Only positions 0 to index are scanned, in the order
                // OpenAdsCheckPriorityComparator gives. If the ad is not in the list, index is -1,
                // the range is empty and nothing is reported.
                for (position in 0 until index + 1) {
                    val item = parallelAdsList.getOrNull(position)
                    if (item != null && item.isLoaded && item.isLoadedSuccess) {
                        hasLoadedAd = true
                        break
                    }
                }
            }
            // loading is cleared only on a successful report. The BooleanRef ensures that "loaded"
            // and onSuccess fire at most once per batch, even if several callbacks reach this
            // point.
            if (hasLoadedAd) {
                openAdsManager.loading = false
                if (!isAnyAdSuccessful.element) {
                    isAnyAdSuccessful.element = true
                    onResult("loaded")
                    callbackAds?.onSuccess()
                }
            }
        }
    }
}
