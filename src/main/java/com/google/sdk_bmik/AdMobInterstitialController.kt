/*
 * Keeps AdMob interstitial ads from several sources, which are a single full ad, a backup ad, a
 * mediation ad and a priority-ranked list of floor ads, and loads each with InterstitialAd.load
 * and a callback object that is handed this controller. To show an ad, the controller attaches a
 * content callback, calls show and drops its reference, so each ad is shown at most once. Busy
 * flags stop overlapping loads, and a main-looper timer clears isAdsShowing and isFloorLoading 60
 * seconds after they are set. loadFloorAds skips priorities that are already stored, then loads
 * the rest in parallel or one after another. showLoadedAd prunes and sorts loadedAds, shows the
 * best entry and asks SDKBaseController for a new floor round when no floor load is running.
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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class AdMobInterstitialController {
    companion object {
        private const val TAG = "InterstitialAdMob"
        var instance: AdMobInterstitialController? = null
        val lock = Any()
    }

    /**
     * Set through setFullAd; loadFullAd only issues a request while this is null, and showFullAd
     * nulls it again after show.
     */
    internal var fullScreenAd: InterstitialAd? = null

    fun getFullAd() = fullScreenAd

    /**
     * The backup and mediation slots follow the same rule: each is requested only while null and
     * is nulled right after it is shown.
     */
    internal var backupFullAd: InterstitialAd? = null
    internal var mediationInterAd: InterstitialAd? = null

    /**
     * Read by loadFullAd, so a second full-ad load is ignored while one is marked in progress;
     * only setFullAdsShowing and the reset tasks write it.
     */
    private var isAdsShowing: Boolean = false
    /**
     * Written only through setInterAdsShowing. It blocks loadFloorAds and stops showLoadedAd from
     * starting another floor round.
     */
    private var isFloorLoading: Boolean = false

    /**
     * Set true just before the backup request; in this class it is cleared only when starting that
     * request throws.
     */
    internal var isBackupLoading = false
    internal var isMediationLoading = false

    internal val adsListener: AdsEventListener
    internal val defaultHelper = BackupInterScreenAds(
        ActionAdsName.FULL,
        AdsName.AD_MOB.value,
        AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
    )
    internal val backupHelper = DefaultInterScreenAds(
        ActionAdsName.FULL,
        AdsName.AD_MOB.value,
        AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
    )

    /**
     * Floor ads waiting to be shown, each with a priority. Entries are appended unsorted and
     * pruned and ordered only in showLoadedAd.
     */
    internal val loadedAds = arrayListOf<BaseLoadedAdsDto>()
    fun getLoadedAds() = loadedAds

    /**
     * Returns true only when some entry is loaded, holds an ad and has priority above zero; for
     * example, loaded entries with priorities 0 and 2 give true, while a single loaded priority-0
     * entry gives false.
     */
    fun hasPriorityAd(): Boolean {
        if (loadedAds.isEmpty()) return false
        val hasPriority = loadedAds.firstOrNull { it.isLoaded && it.loadedAd != null && it.priority > 0 }
        hasPriority ?: return false
        return loadedAds.firstOrNull { it.isLoaded && it.loadedAd != null } != null
    }

    internal val mediationHelper = BackupInterAction(
        ActionAdsName.FULL,
        AdsName.ADMOB_MEDIATION.value,
        AdsScriptName.INTERSTITIAL_ADMOB_MEDIATION.value
    )
    @JvmField internal val floorHelper = BackupInterScreenAds(
        ActionAdsName.FULL,
        AdsName.ADMOB_FLR.value,
        AdsScriptName.INTERSTITIAL_ADMOB_FLOOR.value
    )

    /**
     * All reset timers run on the main thread, so the flags are cleared there no matter which
     * thread set them.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Each reset task is one fixed Runnable instance, so removeCallbacks can cancel exactly the
     * pending timer for that flag.
     */
    private val resetShowingTask = Runnable {
        isAdsShowing = false
    }
    private val resetFullShowingTask = Runnable {
        setFullAdsShowing(false)
    }
    private val resetInterShowingTask = Runnable {
        setInterAdsShowing(false)
    }

    fun getListener(): AdsEventListener {
        return adsListener
    }

    constructor(
        iListener: AdsEventListener
    ) {
        this.adsListener = iListener
    }

    fun setFullAdsShowing(showing: Boolean) {
        SdkLog.logDebugIfEnabled("${TAG} FullAds: set isAdsShowing=$showing")
        // While loading, the flag is reset automatically after 60 seconds
        if (showing) {
            // Removing before posting restarts the window instead of stacking timers; set true at
            // 0 s and again at 30 s, the flag clears at 90 s.
            mainHandler.removeCallbacks(resetFullShowingTask)
            mainHandler.postDelayed(resetFullShowingTask, 60000L)
        } else {
            mainHandler.removeCallbacks(resetFullShowingTask)
        }
        isAdsShowing = showing
    }

    /**
     * Same timer pattern as setFullAdsShowing, but the flag it drives is isFloorLoading.
     */
    fun setInterAdsShowing(showing: Boolean) {
        SdkLog.logDebugIfEnabled("${TAG} FullAds: set isAdsShowing=$showing")
        if (showing) {
            mainHandler.removeCallbacks(resetInterShowingTask)
            mainHandler.postDelayed(resetInterShowingTask, 60000L)
        } else {
            mainHandler.removeCallbacks(resetInterShowingTask)
        }

        isFloorLoading = showing
    }

    fun setFullAd(fullAd: InterstitialAd?) {
        this.fullScreenAd = fullAd
    }

    /**
     * Only arms or cancels the timer that clears isAdsShowing; it never sets the flag itself.
     */
    fun setShowingTimeout(forceTimeout: Boolean) {
        SdkLog.logDebugIfEnabled("${TAG} FullAds: set isAdsShowing=${forceTimeout}")
        if (forceTimeout) {
            mainHandler.removeCallbacks(resetShowingTask)
            mainHandler.postDelayed(resetShowingTask, 60000L)
        } else {
            mainHandler.removeCallbacks(resetShowingTask)
        }
    }

    fun showFullAd(
        activity: Activity,
        screen: String,
        trackingScreen: String,
        scriptName: AdsScriptName,
        listener: CommonAdsListener?
    ) {
        // The callback must be in place before show so the show events reach it; the safe calls
        // make the whole method do nothing when no ad is held.
        fullScreenAd?.fullScreenContentCallback =
            AdMobInterstitialCallback(
                this,
                screen,
                trackingScreen,
                listener,
                scriptName
            )
        fullScreenAd?.show(activity)
        // After this, a second call shows nothing until setFullAd supplies a new ad.
        fullScreenAd = null
    }

    /** Shows the mediation ad the same way showFullAd shows the full ad. */
    fun showMediationInter(activity: Activity, screen: String, trackingScreen: String, listener: CommonAdsListener?) {
        mediationInterAd?.fullScreenContentCallback = AdMobInterstitialMediationShowCallback(this, screen, trackingScreen, listener)
        mediationInterAd?.show(activity)
        mediationInterAd = null
    }

    /** Shows the backup ad the same way showFullAd shows the full ad. */
    fun showBackupAd(activity: Activity, screen: String, trackingScreen: String, listener: CommonAdsListener?) {
        backupFullAd?.fullScreenContentCallback = InterstitialAdMobCallback(this, screen, trackingScreen, listener)
        backupFullAd?.show(activity)
        backupFullAd = null
    }

    fun showLoadedAd(
        activity: Activity,
        screen: String,
        trackingScreen: String,
        scriptName: AdsScriptName,
        listener: CommonAdsListener?
    ) {
        // Entries that are not loaded are dropped first, so they can neither win the sort nor be
        // left behind as the next candidate.
        val expiredAndNotLoaded = loadedAds.filterNot { it.isLoaded }
        loadedAds.removeAll(expiredAndNotLoaded.toSet())

        // A failure thrown while sorting is swallowed and the list keeps its current order.
        runCatching {
            if (loadedAds.size > 1) {
                loadedAds.sortWith(BaseLoadedOrderComparator())
            }
        }

        val loadedAd = loadedAds.firstOrNull { it.isLoaded && it.loadedAd != null }
        if (loadedAd == null) {
            // With nothing showable, the caller gets a failure code, the list is emptied and a new
            // floor round is requested unless one is already loading.
            listener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            loadedAds.clear()
            if (!isFloorLoading) {
                SDKBaseController.getInstance().getInterFloorAds(CustomInAppLoadAction(this, activity, NoOpAdLoadListener()))
            }
            return
        }
        // The chosen entry leaves the list before it is shown, so the same ad cannot be picked
        // twice.
        loadedAds.remove(loadedAd)
        listener?.onAdsShowed(loadedAd.priority, "Interstitial")
        // The next showable entry is handed to the show callback; when there is none, the list is
        // emptied.
        val backupLoadedAd = loadedAds.firstOrNull { it.isLoaded && it.loadedAd != null }
        if (backupLoadedAd != null) {
            SdkLog.logDebugIfEnabled(
                "${TAG} showAds,store" +
                        " p=${loadedAd.priority}, currentSize=${loadedAds.size}"
            )
        } else {
            loadedAds.clear()
            SdkLog.logDebugIfEnabled("${TAG} showAds,no ads to next show")
        }
        // A new floor round is requested after every show unless floor ads are already loading.
        if (!isFloorLoading) {
            SDKBaseController.getInstance().getInterFloorAds(CustomInAppLoadAction(this, activity, NoOpAdLoadListener()))
        }
        (loadedAd.loadedAd as InterstitialAd?)?.fullScreenContentCallback =
            AdmobInterstitialCallback(
                this,
                screen,
                trackingScreen,
                listener,
                scriptName,
                backupLoadedAd
            )
        (loadedAd.loadedAd as InterstitialAd?)?.show(activity)
    }

    /**
     * Appends without deduplication or ordering; showLoadedAd sorts the list later.
     */
    fun addLoadedAd(item: BaseLoadedAdsDto) {
        this.loadedAds.add(item)
    }

    fun loadFullAd(
        context: Context,
        screen: String,
        idAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
        // Returns without any listener callback while a full-ad load is marked in progress.
        if (isAdsShowing) {
            return
        }
        // The flag is set before the try so the catch below can clear it.
        this.setFullAdsShowing(true)
        try {
            // A request is made only when no full ad is held; otherwise the flag is cleared and
            // onAdLoaded is reported at once for the held ad.
            if (fullScreenAd == null) {
                SDKTrackingController.trackingAllAds(
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MOB.value,
                    scriptName.value
                )
                val startSysLoadTime = System.currentTimeMillis()
                SdkLog.logDebugIfEnabled("${TAG} LoadFullAdmob: start load full ads $screen")
                adsListener.onAdStartLoad(
                    screen,
                    AdsName.AD_MOB.value,
                    trackingScreen
                )
                // The trimmed id is used for the request, while the untrimmed idAds and the start
                // time go to the load callback.
                InterstitialAd.load(
                    context,
                    idAds.trim(),
                    AdRequest.Builder().build(),
                    AdMobInterstitialFullLoadCallback(
                        this,
                        screen,
                        trackingScreen,
                        scriptName,
                        startSysLoadTime,
                        idAds
                    )
                )
            } else {
                this.setFullAdsShowing(false)
                adsListener.onAdLoaded(
                    screen,
                    AdsName.AD_MOB.value,
                    trackingScreen
                )
            }
        } catch (e: Exception) {
            SdkLog.logDebugIfEnabled("${TAG} LoadFullAdmob: Exception ${e.message}")
            // Any exception while starting the load clears the busy flag and reports onAdFailed,
            // so callers are not left waiting.
            this.setFullAdsShowing(false)
            adsListener.onAdFailed(
                screen, AdsName.AD_MOB.value,
                trackingScreen
            )
            e.printStackTrace()
        }

    }

    fun loadBackupAd(
        context: Context,
        adsDto: BackUpAdsDto,
    ) {
        // Gives up on a blank AdMob unit id, on a backup load already in progress, or when
        // IkmSdkUtils.checkHasLoadAds() is false.
        if (adsDto.adUnitId(AdsName.AD_MOB.value).isBlank() || isBackupLoading || !IkmSdkUtils.checkHasLoadAds()) {
            SdkLog.logDebugIfEnabled("${TAG} loadFullAdsWithId,block1")
            return
        }
        val weakContext = WeakReference(context)
        val safeContext = weakContext.get() ?: return
        SdkLog.logDebugIfEnabled("${TAG} loadFullAdsWithId,start Load")
        try {
            // Only the AdMob network starts a request; other networks only log.
            if (adsDto.adsNetwork == AdsName.AD_MOB.value) {
                // When a backup ad is already held, nothing is loaded and nothing is reported.
                if (backupFullAd == null) {
                    isBackupLoading = true
                    val loadStartTime = System.currentTimeMillis()
                    InterstitialAd.load(
                        safeContext,
                        adsDto.adUnitId(AdsName.AD_MOB.value),
                        AdRequest.Builder().build(),
                        AdMobInterstitialLoadCallback(
                            this,
                            loadStartTime,
                            adsDto
                        )
                    )
                }
            } else {
                SdkLog.logDebugIfEnabled("${TAG} loadFullAdsWithId YANDEX Load ad error: ads disable")
            }
        } catch (e: Exception) {
            isBackupLoading = false
            SdkLog.logDebugIfEnabled("${TAG} loadFullAdsWithId Load ad error, ${e.message}")
            SdkLog.logDebugIfEnabled(e.message.toString())
        }
    }

    fun loadMediationAd(
        context: Context,
        adsDto: SdkMediationDetail,
    ) {
        // Gives up on a null or blank unit id or on a mediation load in progress; the
        // checkHasLoadAds check happens inside the try, unlike in loadBackupAd.
        if (adsDto.adUnitId(AdsName.AD_MOB.value) == null
            || adsDto.adUnitId(AdsName.AD_MOB.value)!!.isBlank()
            || isMediationLoading
        ) return
        SdkLog.logDebugIfEnabled("${TAG} loadInterAdsMediation,start Load")
        try {
            if (IkmSdkUtils.checkHasLoadAds() && adsDto.adsNetwork == AdsName.AD_MOB.value) {
                if (mediationInterAd == null) {
                    isMediationLoading = true
                    // Start-of-load tracking is sent with an empty screen name.
                    mediationHelper.trackStartLoad(
                        AdsName.ADMOB_MEDIATION.value,
                        ""
                    )
                    val loadStartTime = System.currentTimeMillis()
                    InterstitialAd.load(
                        context,
                        adsDto.adUnitId(AdsName.AD_MOB.value)!!,
                        AdRequest.Builder().build(),
                        AdMobInterstitialMediationLoadCallback(
                            this,
                            loadStartTime,
                            adsDto
                        )
                    )
                }
            } else {
                SdkLog.logDebugIfEnabled("${TAG} loadInterAdsMediation Load ad error: ads disable")
            }
        } catch (e: Exception) {
            isMediationLoading = false
            SdkLog.logDebugIfEnabled("${TAG} loadInterAdsMediation Load ad error, ${e.message}")
            SdkLog.logDebugIfEnabled(e.message.toString())
        }
    }

    fun loadFloorAds(context: Context, screen: String, adsDto: InterFloorAdsDto) {
        if (isFloorLoading) return
        val internalCallback = AdMobInterstitialFlrLoadListener(this, screen)
        // Entries with priority 0 or below are ignored. When inters is null or nothing remains,
        // highestPriority is 0, so any stored ad with priority 0 or more ends the call.
        val validInters = adsDto.inters?.filter { it.priority > 0 }
        val highestPriority = (validInters?.maxOfOrNull { it.priority }
            ?: 0)
        // Skip loading when an ad of the highest priority is already stored
        val isExist = loadedAds.firstOrNull { it.priority >= highestPriority }
        if (isExist != null) return

        // Keeps priorities not already stored, but always keeps the highest one; for example, with
        // priorities 1, 2 and 3 requested and 1 stored, only 2 and 3 are loaded.
        val canLoadFilter = validInters?.filterTo(ArrayList<AdsFloorDetail>()) {
            loadedAds.firstOrNull { stored ->
                stored.priority == it.priority && stored.priority != highestPriority
            } == null
        } ?: arrayListOf()

        SdkLog.logDebugIfEnabled("${TAG}  loadCustomModeAds mode=${adsDto.loadMode},size=${canLoadFilter.size}")
        // Returns before tracking, so no start-of-load event is sent when nothing would load.
        if (canLoadFilter.isEmpty()) {
            return
        }
        floorHelper.trackStartLoad(
            AdsName.ADMOB_FLR.value,
            screen
        )
        // A loadMode other than PARALLEL or SEQUENTIALLY loads nothing, even though the start was
        // already tracked.
        when (adsDto.loadMode) {
            OpenAdsType.PARALLEL.value -> {
                loadAdsInParallel(context, screen, canLoadFilter, internalCallback)
            }

            OpenAdsType.SEQUENTIALLY.value -> {
                // The screen value is passed as both nameAds and screen.
                loadAdsSequentially(
                    context,
                    screen,
                    canLoadFilter,
                    screen,
                    internalCallback
                )
            }
        }
    }

    /**
     * Starts every request at once in comparator order; countNoAds and totalCount let the
     * callbacks tell when every request has finished.
     */
    private fun loadAdsInParallel(
        context: Context, nameAds: String, keyAds: ArrayList<AdsFloorDetail>,
        listener: AdMobInterstitialFlrLoadListener
    ) {
        try {
            // Shared counter of finished loads across all callbacks
            val countNoAds = Ref.IntRef()
            val totalCount = keyAds.size
            // The floor flag is set before any request, so loadFloorAds and showLoadedAd see
            // loading as in progress.
            this.setInterAdsShowing(true)
            SdkLog.logDebugIfEnabled("${TAG} fetAdsParallel: start load ads $nameAds")
            for (key in keyAds.sortedWith(AdMobInterParallelPriorityComparator())) {
                InterstitialAd.load(
                    context,
                    key.adUnitId(AdsName.AD_MOB.value).trim(),
                    AdRequest.Builder().build(),
                    InterstitialMobLoadCallback(
                        this,
                        key,
                        countNoAds,
                        totalCount,
                        listener
                    )
                )
            }
        } catch (e: Exception) {
            SdkLog.logDebugIfEnabled("${TAG} fetAdsParallel Exception,${e.message}")
            // If starting any request throws, the flag is cleared and failure is reported with
            // false, even if some requests were already sent.
            this.setInterAdsShowing(false)
            listener.onAdFailedToLoad(false)
        }
    }

    internal fun loadAdsSequentially(
        context: Context,
        nameAds: String,
        listAds: ArrayList<AdsFloorDetail>,
        screen: String,
        listener: AdLoadListener?
    ) {
        try {
            // If listAds is empty, no request is made and isFloorLoading stays true until its
            // 60-second timer clears it.
            this.setInterAdsShowing(true)
            SdkLog.logDebugIfEnabled("${TAG} fetAdsParallel: start load ads $nameAds")
            val keyAdsIterator = listAds.sortedWith(
                AdMobInterSequentialPriorityComparator()
            ).iterator()
            val wrappedListener = AdMobInterForwardingAdLoadListener(listener)
            // Only the first ad is loaded here; the loader continues with the rest of the iterator
            if (keyAdsIterator.hasNext()) {
                val nextAdUnitId = keyAdsIterator.next()
                // The loader gets the iterator already advanced past the first entry, so it starts
                // from the second.
                val adLoadCallback = AdMobFloorLoader(
                    this, keyAdsIterator, context, nameAds, screen,
                    wrappedListener
                )
                InterstitialAd.load(
                    context,
                    nextAdUnitId.adUnitId(AdsName.AD_MOB.value).trim(),
                    AdRequest.Builder().build(),
                    AdMobInterstitialFloorLoadCallback(this, nextAdUnitId, adLoadCallback)
                )
            }
        } catch (e: Exception) {
            SdkLog.logDebugIfEnabled("${TAG} fetAdsParallel Exception,${e.message}")
            this.setInterAdsShowing(false)
            listener?.onAdFailedToLoad(false)
            e.printStackTrace()
        }
    }
}
