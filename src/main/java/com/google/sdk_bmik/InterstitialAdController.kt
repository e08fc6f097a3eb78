/*
 * Holds the Google Ad Manager interstitials for one shared controller: a single cached full ad,
 * two single-ad slots (floorAd for the mediation path, mediationAd for the backup path) and a list
 * of prioritized floor ads in loadedAds. Each load method first checks its own busy flag, then
 * hands the result to a callback object built with this controller, so those callbacks read and
 * write the fields declared here. Each show method attaches a fullscreen callback, shows the ad
 * and drops its reference, so an ad is shown at most once. The busy setters also arm 60-second
 * runnables on the main thread, and showLoadedAds asks SDKBaseController for new floor config
 * after each attempt while no floor batch is loading.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsType
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * iListener receives the start, loaded and failed notifications that loadFullAd sends itself.
 */
class InterstitialAdController(val iListener: AdsEventListener) {

    companion object {
        private var instance: InterstitialAdController? = null
        /**
         * Only the first call builds the controller; later calls return that same instance and
         * ignore their listener argument.
         */
        fun getInstance(listener: AdsEventListener): InterstitialAdController {
            return instance ?: InterstitialAdController(listener).also { instance = it }
        }
    }

    /**
     * A non-null value makes loadFullAd report loaded at once without a request; showFullAd sets
     * it back to null after showing.
     */
    var fullAd: AdManagerInterstitialAd? = null
    /**
     * Shown by showBackupAd; while set, loadBackUpAd sends no new request.
     */
    internal var mediationAd: AdManagerInterstitialAd? = null
    /**
     * Shown by showMediationInter; while set, loadMediationAd sends no new request.
     */
    internal var floorAd: AdManagerInterstitialAd? = null
    /**
     * Despite the name, loadFullAd uses this as its in-flight guard: it is set when a load starts
     * and blocks further calls until setFullShowing(false).
     */
    private var isFullShowing = false
    /**
     * True while a floor batch is loading, so loadFloorAds returns early and showLoadedAds does
     * not request new floor config.
     */
    private var isInterShowing = false
    internal var isFullLoading = false
    internal var isMediationLoading = false
    internal val adManagerConfig = BackupInterScreenAds(
        ActionAdsName.FULL, AdsName.AD_MANAGER.value, AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
    )
    internal val adManagerBackupConfig = DefaultInterScreenAds(
        ActionAdsName.FULL, AdsName.AD_MANAGER.value, AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
    )
    /**
     * Reports the start of each request made by loadMediationAd.
     */
    internal val mediationConfig = BackupInterAction(
        ActionAdsName.FULL, AdsName.ADMOB_MEDIATION.value, AdsScriptName.INTERSTITIAL_ADMOB_MEDIATION.value
    )
    @JvmField
    val floorConfig = BackupInterScreenAds(
        ActionAdsName.FULL, AdsName.ADMOB_FLR.value, AdsScriptName.INTERSTITIAL_ADMOB_FLOOR.value
    )
    /**
     * A plain ArrayList with no locking: addLoadedAd appends, showLoadedAds filters, sorts and
     * removes, and loadFloorAds reads its priorities to decide what to request.
     */
    val loadedAds = arrayListOf<BaseLoadedAdsDto>()

    /**
     * Returns true only when at least one entry is loaded, holds an ad and has priority above
     * zero; an empty list returns false.
     */
    fun hasLoadedAd(): Boolean {
        return if (loadedAds.isEmpty()) false
        else loadedAds.any {
            it.isLoaded && it.loadedAd != null && it.priority > 0
        } && loadedAds.any {
            it.isLoaded && it.loadedAd != null
        }
    }

    /**
     * Although the type is nullable, the initializer always returns a Handler bound to the main
     * looper, so the safe calls below always run.
     */
    val mainHandler: Handler? by lazy {
        Handler(Looper.getMainLooper())
    }

    fun setFullShowing(isAdsShowing: Boolean) {
        SdkLog.logDebugIfEnabled("InterstitialAdGam FullAds: set isAdsShowing=${isAdsShowing}")
        // Removing before posting keeps at most one pending watchdog, so each true call restarts
        // the 60-second window.
        if (isAdsShowing) {
            // Đặt lại thời gian chờ kiểm tra
            mainHandler?.removeCallbacks(fullShowTimeout)
            mainHandler?.postDelayed(fullShowTimeout, 60_000) // 60 giây
        } else {
            mainHandler?.removeCallbacks(fullShowTimeout)
        }
        this.isFullShowing = isAdsShowing
    }

    /**
     * The same Runnable instance is posted and removed each time; removeCallbacks only cancels the
     * exact instance that was posted.
     */
    private val fullShowTimeout: Runnable = DeferredReloadTask(this)

    fun setInterShowing(isAdsShowing: Boolean) {
        SdkLog.logDebugIfEnabled("InterstitialAdGam FullAds: set isAdsShowing=${isAdsShowing}")
        if (isAdsShowing) {
            // Đặt lại thời gian chờ kiểm tra
            mainHandler?.removeCallbacks(interShowTimeout)
            mainHandler?.postDelayed(interShowTimeout, 60_000) // 60 giây
        } else {
            mainHandler?.removeCallbacks(interShowTimeout)
        }
        this.isInterShowing = isAdsShowing
    }

    private val interShowTimeout: Runnable = DeferredCheckTask(this)

    /**
     * Unlike the two setters above, this one changes no flag: it only arms or cancels
     * showingTimeout.
     */
    fun setShowingTimeout(isAdsShowing: Boolean) {
        SdkLog.logDebugIfEnabled("InterstitialAdGam FullAds: set isAdsShowing=${isAdsShowing}")
        if (isAdsShowing) {
            // Đặt lại thời gian chờ kiểm tra
            mainHandler?.removeCallbacks(showingTimeout)
            mainHandler?.postDelayed(showingTimeout, 60_000) // 60 giây
        } else {
            mainHandler?.removeCallbacks(showingTimeout)
        }
    }

    private val showingTimeout: Runnable = DelayedAdsRunnable(this)

    fun showFullAd(
        activity: Activity,
        screen: String,
        trackingScreen: String,
        scriptName: AdsScriptName,
        listener: CommonAdsListener?
    ) {
        // Nothing happens when fullAd is null, and the listener is not told, so callers should
        // check fullAd first.
        fullAd?.fullScreenContentCallback = InterstitialAdCallback(this, screen, trackingScreen, listener, scriptName)
        fullAd?.show(activity)
        // Clearing the reference right after show stops the same ad object from being shown twice
        // and lets the next loadFullAd start a new request.
        fullAd = null
    }

    /** Shows the mediation ad the same way showFullAd shows the full ad. */
    fun showMediationInter(activity: Activity, screen: String, trackingScreen: String, listener: CommonAdsListener?) {
        floorAd?.fullScreenContentCallback = InterstitialGamCallback(this, screen, trackingScreen, listener)
        floorAd?.show(activity)
        floorAd = null
    }

    /** Shows the backup ad the same way showFullAd shows the full ad. */
    fun showBackupAd(activity: Activity, screen: String, trackingScreen: String, listener: CommonAdsListener?) {
        mediationAd?.fullScreenContentCallback = GamInterstitialCallback(this, screen, trackingScreen, listener)
        mediationAd?.show(activity)
        mediationAd = null
    }

    fun showLoadedAds(
        activity: Activity,
        screen: String,
        trackingScreen: String,
        scriptName: AdsScriptName,
        listener: CommonAdsListener?
    ) {
        // Loại bỏ các ads chưa load
        val noLoadAds = loadedAds.filter { !it.isLoaded }
        // Entries whose isLoaded is false are dropped for good, not kept for a later attempt.
        loadedAds.removeAll(noLoadAds)
        try {
            if (loadedAds.size > 1) {
                // A comparator that throws is ignored, and the show goes ahead with whatever order
                // the list then has.
                loadedAds.sortWith(BaseLoadedReverseComparator())
            }
        } catch (ex: Throwable) {
        }
        // The first usable entry after sorting wins; for example, with loaded entries A and B left
        // in that order, A is shown and B becomes nextAd.
        val currentAd = loadedAds.firstOrNull {
            it.isLoaded && it.loadedAd != null
        }
        if (currentAd == null) {
            // Không tìm thấy ads hợp lệ
            listener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            // Clearing here also drops entries whose loadedAd is null, so the list starts empty
            // before any refill.
            loadedAds.clear()
            if (!isInterShowing) {
                SDKBaseController.getInstance().getInterFloorAds(
                    InterFloorAdsHandler(
                        this, activity, EmptyAdLoadListener()
                    )
                )
            }
        } else {
            // currentAd leaves the list before showing, so a second call cannot pick the same ad.
            loadedAds.remove(currentAd)
            // onAdsShowed fires before show is called below, so the listener hears of the show
            // even if show itself then fails.
            listener?.onAdsShowed(currentAd.priority, "Interstitial")
            val nextAd = loadedAds.firstOrNull {
                it.isLoaded && it.loadedAd != null
            }
            if (nextAd != null) {
                SdkLog.logDebugIfEnabled("InterstitialAdGam showAds,store p=${currentAd.priority}, currentSize=${loadedAds.size}")
            } else {
                // With no second usable entry the list is emptied, so nextAd is null for the
                // callback.
                loadedAds.clear()
                SdkLog.logDebugIfEnabled("InterstitialAdGam showAds,no ads to next show")
            }
            // The floor config request goes out before the current ad is shown, and it is skipped
            // while a floor batch is already loading.
            if (!isInterShowing) {
                SDKBaseController.getInstance().getInterFloorAds(
                    InterFloorAdsHandler(
                        this, activity, EmptyAdLoadListener()
                    )
                )
            }
            (currentAd.loadedAd as AdManagerInterstitialAd?)?.fullScreenContentCallback =
                GamLoadedInterstitialCallback(
                    this,
                    screen,
                    trackingScreen,
                    listener,
                    scriptName,
                    nextAd
                )
            (currentAd.loadedAd as AdManagerInterstitialAd?)?.show(activity)
        }
    }

    fun loadFullAd(
        context: Context,
        screen: String,
        idAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
        // Returns at once while an earlier load is still marked in flight, so two requests never
        // overlap.
        if (isFullShowing) return
        setFullShowing(true)
        try {
            if (fullAd == null) {
                SDKTrackingController.trackingAllAds(
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MANAGER.value,
                    scriptName.value
                )
                val startTimeCurrent = System.currentTimeMillis()

                SdkLog.logDebugIfEnabled("InterstitialAdGam LoadFullAdmob: start load full ads $screen")
                iListener.onAdStartLoad(screen, AdsName.AD_MANAGER.value, trackingScreen)
                // The request uses the trimmed id, while the callback receives the untrimmed idAds
                // and the start time, so it can measure load duration.
                AdManagerInterstitialAd.load(
                    context,
                    idAds.trim(),
                    AdManagerAdRequest.Builder().build(),
                    AdManagerInterstitialLoadCallback(
                        this,
                        screen,
                        trackingScreen,
                        scriptName,
                        startTimeCurrent,
                        idAds
                    )
                )
            } else {
                // A cached fullAd ends the load at once: the guard is cleared and onAdLoaded is
                // sent with no network request.
                setFullShowing(false)
                iListener.onAdLoaded(screen, AdsName.AD_MANAGER.value, trackingScreen)
            }
        } catch (e: Exception) {
            SdkLog.logDebugIfEnabled("InterstitialAdGam LoadFullAdmob: Exception ${e.message}")
            // Clearing the guard on an exception lets the next call try again instead of waiting
            // for the 60-second watchdog.
            setFullShowing(false)
            iListener.onAdFailed(screen, AdsName.AD_MANAGER.value, trackingScreen)
            e.printStackTrace()
        }
    }

    fun loadMediationAd(
        context: Context, adsDto: SdkMediationDetail
    ) {
        if (adsDto.adUnitId(AdsName.AD_MANAGER.value) == null)
            return
        // isBlank() != false is true for a null or blank id, so a missing id and one that is blank
        // are both rejected here.
        if (
            adsDto.adUnitId(AdsName.AD_MANAGER.value)?.isBlank() != false || isMediationLoading
        ) {
            return
        }
        SdkLog.logDebugIfEnabled("InterstitialAdGam loadInterAdsMediation,start Load")
        try {
            if (IkmSdkUtils.checkHasLoadAds() && (adsDto.adsNetwork == AdsName.AD_MANAGER.value)) {
                // An ad already held in floorAd stops a new request; that ad is the one
                // showMediationInter shows.
                if (floorAd != null) return
                // Set before the request; this method only clears it on an exception, so a
                // successful request leaves it set.
                isMediationLoading = true
                mediationConfig.trackStartLoad(AdsName.ADMOB_MEDIATION.value, "")
                val startTimeCurrent = System.currentTimeMillis()
                AdManagerInterstitialAd.load(
                    context,
                    adsDto.adUnitId(AdsName.AD_MANAGER.value)!!,
                    AdManagerAdRequest.Builder().build(),
                    AdManagerInterMediationLoadCallback(
                        this,
                        startTimeCurrent,
                        adsDto,
                    )
                )
            } else {
                SdkLog.logDebugIfEnabled("InterstitialAdGam loadInterAdsMediation Load ad error: ads disable")
            }
        } catch (ex: Exception) {
            isMediationLoading = false
            SdkLog.logDebugIfEnabled("InterstitialAdGam loadInterAdsMediation Load ad error, ${ex.message}")
            SdkLog.logDebugIfEnabled(ex.message.toString())
        }
    }

    fun loadBackUpAd(
        context: Context, adsDto: BackUpAdsDto
    ) {
        // isFullLoading is the busy flag of this backup path, even though its name refers to the
        // full ad.
        if (adsDto.adUnitId(AdsName.AD_MANAGER.value).isBlank() || isFullLoading || !IkmSdkUtils.checkHasLoadAds()) {
            SdkLog.logDebugIfEnabled("InterstitialAdGam loadFullAdsWithId,block1")
            return
        }
        val loadContext: Context = WeakReference(context).get() ?: return
        SdkLog.logDebugIfEnabled("InterstitialAdGam loadFullAdsWithId,start Load")
        try {
            if (adsDto.adsNetwork == AdsName.AD_MANAGER.value) {
                // An ad already held in mediationAd stops a new request; that ad is the one
                // showBackupAd shows.
                if (mediationAd != null) return
                isFullLoading = true
                val startTimeCurrent = System.currentTimeMillis()
                AdManagerInterstitialAd.load(
                    loadContext,
                    adsDto.adUnitId(AdsName.AD_MANAGER.value),
                    AdManagerAdRequest.Builder().build(),
                    AdManagerInterBackupLoadCallback(
                        this@InterstitialAdController,
                        startTimeCurrent,
                        adsDto
                    )
                )
            } else {
                SdkLog.logDebugIfEnabled("InterstitialAdGam loadFullAdsWithId YANDEX Load ad error: ads disable")
            }
        } catch (ex: Exception) {
            // Clearing the flag on an exception lets a later call try again.
            isFullLoading = false
            SdkLog.logDebugIfEnabled("InterstitialAdGam loadFullAdsWithId Load ad error, ${ex.message}")
            SdkLog.logDebugIfEnabled(ex.message.toString())
        }
    }

    fun loadFloorAds(context: Context, screen: String, adsDto: InterFloorAdsDto) {
        if (isInterShowing) return
        val valueCallback = AdMobFlrLoadListener(this, screen)
        // Only entries with priority above zero are requested; a null inters list gives an empty
        // list, and maxPriority then falls back to 0.
        val floorData = adsDto.inters?.filter { it.priority > 0 } ?: arrayListOf()
        val maxPriority = floorData.maxOfOrNull { it.priority } ?: 0
        // Any held entry at or above the top floor priority, loaded or not, means the best floor
        // is already covered, so nothing is requested.
        val holdPriorityAds = loadedAds.find {
            it.priority >= maxPriority
        }
        if (holdPriorityAds != null) return
        val customAdsList = arrayListOf<AdsFloorDetail>()
        // A floor is skipped when an entry of the same priority is held, except the top one, which
        // is always requested. For example, floors 3, 2 and 1 with a held entry of priority 2 give
        // customAdsList = [3, 1].
        floorData.forEach {
            val getCurrentAds = loadedAds.find { loaded ->
                loaded.priority == it.priority && it.priority != maxPriority
            }
            if (getCurrentAds == null) {
                customAdsList.add(it)
            }
        }
        SdkLog.logDebugIfEnabled("InterstitialAdGam  loadCustomModeAds mode=${adsDto.loadMode},size=${customAdsList.size}")
        // Returns before trackStartLoad, so an empty batch reports no load start.
        if (customAdsList.isEmpty()) return
        floorConfig.trackStartLoad(AdsName.ADMOB_FLR.value, screen)
        // Any other loadMode requests nothing, although trackStartLoad has already been reported.
        when (adsDto.loadMode) {
            OpenAdsType.PARALLEL.value -> {
                fetchAdsParallel(context, screen, customAdsList, valueCallback)
            }

            OpenAdsType.SEQUENTIALLY.value -> {
                // screen is passed both as the screen name and as the screen argument.
                fetchAdsSequential(context, screen, customAdsList, screen, valueCallback)
            }
        }
    }

    /**
     * Appends with no duplicate check, so two entries may share a priority.
     */
    fun addLoadedAd(item: BaseLoadedAdsDto) {
        loadedAds.add(item)
    }

    private fun fetchAdsParallel(
        context: Context,
        screenName: String,
        customAdsList: ArrayList<AdsFloorDetail>,
        valueCallback: AdMobFlrLoadListener
    ) {
        try {
            // A counter shared by every load callback of this batch, starting at 0; listSize is
            // passed with it so the callbacks can tell when the last request has finished.
            val loadedCount = Ref.IntRef()
            // Set before any request, which blocks new floor batches and config refills until it
            // is cleared.
            setInterShowing(true)
            SdkLog.logDebugIfEnabled("InterstitialAdGam fetAdsParallel: start load ads $screenName")
            val listSize = customAdsList.size
            // Requests are issued in NativeSequentInterParallelComparator order, but they can finish in any
            // order.
            customAdsList.sortedWith(NativeSequentInterParallelComparator()).forEach { ad ->
                AdManagerInterstitialAd.load(
                    context,
                    ad.adUnitId(AdsName.AD_MANAGER.value).trim(),
                    AdManagerAdRequest.Builder().build(),
                    ParallelInterstitialLoadCallback(
                        this, ad, loadedCount, listSize, valueCallback
                    )
                )
            }
        } catch (e: Exception) {
            SdkLog.logDebugIfEnabled("InterstitialAdGam fetAdsParallel Exception,${e.message}")
            setInterShowing(false)
            // If a later request throws, the earlier ones are already running while failure is
            // still reported to valueCallback.
            AdsCallbackHelper.notifyLoadFailed(valueCallback)
        }
    }

    internal fun fetchAdsSequential(
        context: Context,
        screenName: String,
        customAdsList: ArrayList<AdsFloorDetail>,
        screen: String,
        valueCallback: AdLoadListener?
    ) {
        try {
            setInterShowing(true)
            SdkLog.logDebugIfEnabled("InterstitialAdGam fetAdsParallel: start load ads $screenName")
            // Only the first entry is requested here; AdManagerFloorLoader receives the iterator,
            // now past that entry, together with the delegate that wraps valueCallback.
            val dataIterator = customAdsList.sortedWith(GamInterSequentialPriorityComparator()).iterator()
            val delegate = ForwardingAdLoadListener(valueCallback)
            // loadFloorAds returns on an empty list, so from there the iterator always has a first
            // entry.
            if (dataIterator.hasNext()) {
                val currentData = dataIterator.next()
                val loadCallBack =
                    AdManagerFloorLoader(this, dataIterator, context, screenName, screen, delegate)
                AdManagerInterstitialAd.load(
                    context,
                    currentData.adUnitId(AdsName.AD_MANAGER.value).trim(),
                    AdManagerAdRequest.Builder().build(),
                    GamInterstitialLoadCallback(this, currentData, loadCallBack)
                )
            }
        } catch (e: Exception) {
            SdkLog.logDebugIfEnabled("InterstitialAdGam fetAdsParallel Exception,${e.message}")
            // On an exception the busy flag is cleared, and failure is only reported when a
            // listener was given.
            setInterShowing(false)
            valueCallback?.let {
                AdsCallbackHelper.notifyLoadFailed(valueCallback)
            }
            e.printStackTrace()
        }
    }
}
