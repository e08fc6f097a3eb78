/*
 * Loads and shows interstitial ads across the AD_MOB, AD_MANAGER and AD_MAX networks. Loads go to
 * whichever network the config names, backups are loaded per network, and at show time a
 * when-cascade picks the first cached ad. Load paths share the handler-driven 60-second timeout in
 * updateShowingTimeout, while show paths raise adsShowing through setAdsShowing, which arms its
 * own 60-second task; a raised adsShowing blocks loadFirstFullAds. The admob and gam managers are
 * built lazily from this controller, but the MAX manager is a process-wide singleton shared by
 * every instance. checkAdsAvailable inspects the same nine ad slots the show cascade walks, and
 * when none is filled, showInterAdActivity may fall back to a native-ad activity.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.activity.IkmInterAdActivity
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.FullAdsDetails
import com.meltato.android.sdk.model.dto.FullAdsDto
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.ScreenAds
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils

/**
 * The InterstitialAdListener is kept under the wider AdsEventListener type; every loaded or failed
 * notification this class sends goes through listener.
 */
class InterAdsController(iListener: InterstitialAdListener) {
    val listener: AdsEventListener = iListener
    /**
     * In-app load config read by loadFullAds; while null, loadFullAds only clears the load timeout
     * and returns. Nothing in this class assigns it.
     */
    var fullAds: FullAdsDto? = null
    /**
     * Overwritten by showFullAds with (itemAds.screenName or "unknown", trackingScreen) before the
     * cascade runs, so it reflects the latest show attempt even when no ad ends up shown.
     */
    var screenPair = Pair("unknown", "unknown")
    /**
     * Filled only on the MAX show branches, where the caller's callback cannot be passed to
     * showAd; the AdMob and GAM show calls receive the callback directly.
     */
    var adsListener: CommonAdsListener? = null
    /**
     * Written only by setAdsShowing in this class; while true, loadFirstFullAds fails immediately.
     */
    internal var adsShowing: Boolean = false
    /**
     * Mutable record of the current MAX show, created with AD_MOB default values; both MAX show
     * branches overwrite adsName, extraInfo and trackingScreen before calling showAd.
     */
    val maxState =
        DefaultInterScreenAction(
            ActionAdsName.FULL,
            AdsName.AD_MOB.value,
            AdsScriptName.INTERSTITIAL_ADMOB_DEFAULT_NORMAL.value
        )

    /**
     * Reuses the companion singleton and registers a new one on first use, so every controller
     * shares one MAX interstitial and its ready state.
     */
    val maxLoader = MaxInterstitialManager.instance ?: MaxInterstitialManager().also { MaxInterstitialManager.instance = it }
    /**
     * Nullable, so every post and remove below uses ?. and does nothing when the provider yields
     * null.
     */
    val handler: Handler? by lazy { InterAdsHandlerProvider() }

    /**
     * Posted by setAdsShowing 60 000 ms after the show flag is raised, and removed when the flag
     * is lowered.
     */
    val showingTimeoutTask = DelayedLoadRunnable(this)

    /**
     * Only removed, by clearShowingTimeout; nothing in this class posts it.
     */
    val clearShowingTask = DelegatingRunnable(this)

    /**
     * Built on first access from this controller; any branch that reads it, including
     * checkAdsAvailable, triggers creation.
     */
    val admobManager: AdMobInterstitialController by lazy(AdsManagerInstanceProvider(this))

    /**
     * Also built lazily from this controller on first access, so a readiness check alone creates
     * it.
     */
    val gamManager by lazy(LoaderInstanceProvider(this))

    /**
     * A separate instance from showingTimeoutTask, so load timeouts (updateShowingTimeout) and
     * show timeouts (setAdsShowing) are armed and cancelled independently.
     */
    val showingTimeoutTaskAlt = DelayedLoadRunnable(this)
    fun isShowing() = adsShowing
    /**
     * Passes straight through to checkAdsAvailable with the same callbacks and mode flag.
     */
    fun isReady(invoke: (() -> Unit)?, invoke1: (() -> Unit)?, typeCheck: Boolean) = checkAdsAvailable(invoke, invoke1, typeCheck)
    val isAdsShowing: Boolean
        get() = adsShowing

    /**
     * Unlike setAdsShowing, this never changes adsShowing; it only schedules or cancels
     * showingTimeoutTaskAlt. Removing before posting keeps at most one copy pending, so two true
     * calls 20 s apart leave one task due 60 s after the second call.
     */
    fun updateShowingTimeout(isShowing: Boolean) {
        AdsLogger.logDebugIfEnabled("InterstitialAds FullAds: set isAdsShowing=$isShowing")
        // Re-arms the 60 s timeout task while loading is in progress
        if (isShowing) {
            handler?.removeCallbacks(showingTimeoutTaskAlt)
            handler?.postDelayed(showingTimeoutTaskAlt, 60_000L)
        } else {
            handler?.removeCallbacks(showingTimeoutTaskAlt)
        }
    }

    /**
     * Only cancels the pending task; adsShowing keeps its current value.
     */
    fun clearShowingTimeout() {
        AdsLogger.logDebugIfEnabled("InterstitialAds FullAds: set isAdsShowing=false")
        handler?.removeCallbacks(clearShowingTask)
    }

    /**
     * The timeout is re-armed or cancelled before adsShowing is written. For example, true at t=0
     * and true again at t=30 s leave a single task due at t=90 s, and a false in between removes
     * it.
     */
    fun setAdsShowing(isShowing: Boolean) {
        AdsLogger.logDebugIfEnabled("InterstitialAds FullAds: set isAdsShowing=$isShowing")
        if (isShowing) {
            handler?.removeCallbacks(showingTimeoutTask)
            handler?.postDelayed(showingTimeoutTask, 60_000L)
        } else {
            handler?.removeCallbacks(showingTimeoutTask)
        }
        adsShowing = isShowing
    }

    /**
     * Starts the app-start interstitial from firstFullAds.startAdsName and startId. Only the early
     * exits, the no-load path and the exception path call loadAdsSuccess or loadFail
     * synchronously; once a network load starts, neither is called here and results arrive through
     * listener or the managers.
     */
    fun loadFirstFullAds(
        activity: Activity,
        screen: ScreenAds,
        firstFullAds: FullAdsDto?,
        loadAdsSuccess: LoadInterstitialLogLambda?,
        loadFail: InterstitialFailLogAction?
    ) {
        // A visible ad blocks any new first load, and the caller gets loadFail at once.
        if (adsShowing) {
            AdsLogger.logDebugIfEnabled("InterstitialAds loadFullFirstAds block is ads showing")
            loadFail?.invoke()
            return
        }
        AdsLogger.logDebugIfEnabled("InterstitialAds loadFullFirstAds, before Load")

        // Fetched up front because every branch except the AD_MOB start branch may use it to
        // request an AdMob backup ad.
        val fullAd = SDKBaseController.getInstance().getOtherFullAds()
        // With no start config, nothing is loaded: the outcome only reflects ads already cached in
        // any of the nine slots that the broad mode of checkAdsAvailable inspects.
        if (firstFullAds == null) {
            val hasExistFullAds =
                checkAdsAvailable(
                    null,
                    null,
                    false
                )

            if (hasExistFullAds) {
                updateShowingTimeout(false)
                AdsLogger.logDebugIfEnabled(
                    "InterstitialAds loadFullFirstAds but hasExistFullAds,screen:$screen"
                )
                loadAdsSuccess?.invoke()
            } else {
                updateShowingTimeout(false)
                loadFail?.invoke()
            }
            return
        }

        AdsLogger.logDebugIfEnabled("InterstitialAds loadFullFirstAds,start Load")
        // Arms the 60 s load timeout; the ready-MAX, MAX-disabled, no-load and exception paths
        // below cancel it again.
        updateShowingTimeout(true)

        try {
            // When this returns false, nothing is tracked or loaded, and loadFail runs.
            if (IkmSdkUtils.checkHasLoadAds()) {
                SDKTrackingController.trackingAllAds(
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    "start",
                    ActionWithAds.LOAD_ADS,
                    "before_load_first_ads_name",
                    AdsScriptName.INTERSTITIAL_START_NORMAL.value
                )
                // The branch is picked by startAdsName alone. For example, a value equal to
                // AD_MAX's enters the first branch even if the MAX flag turns out to be off.
                val loadMax = firstFullAds.startAdsName == AdsName.AD_MAX.value
                val loadGam = firstFullAds.startAdsName == AdsName.AD_MANAGER.value
                when {
                    loadMax -> {
                        // The backup request comes before the MAX flag check, so an AdMob backup
                        // is requested even when MAX is disabled and the method returns early.
                        if (AdsName.AD_MOB.value == fullAd.adsNetwork) {
                            admobManager.loadBackupAd(
                                SDKBaseApplication.context() ?: activity,
                                fullAd
                            )
                        }
                        val enableInterMax = AdsConfigHolder.isMaxEnabled()

                        if (enableInterMax) {
                            val currentScreen = screen.value
                            val currentUnitId = firstFullAds.startId
                            val currentAction = AdsScriptName.INTERSTITIAL_MAX_START_NORMAL
                            // A MAX ad left ready from earlier is reported as loaded straight
                            // away, without a new request.
                            if (maxLoader.maxInterstitial?.isReady == true) {
                                updateShowingTimeout(false)
                                listener.onAdLoaded(
                                    currentScreen,
                                    AdsName.AD_MAX.value,
                                    "start"
                                )
                                AdsLogger.logDebugIfEnabled("InterstitialAds loadMAXInterstitial: isInterstitialReady")
                            } else {
                                // MaxAdsListener is bound to this controller and the screen, so
                                // MAX load results come back here rather than through
                                // loadAdsSuccess.
                                maxLoader.loadMaxInterstitial(
                                    activity,
                                    currentScreen,
                                    currentUnitId,
                                    "start",
                                    currentAction,
                                    MaxAdsListener(this, currentScreen)
                                )
                            }

                        } else {
                            // Returns before the MAX log line; loadFail is the only signal the
                            // caller gets.
                            updateShowingTimeout(false)
                            loadFail?.invoke()
                            return
                        }

                        AdsLogger.logDebugIfEnabled(
                            "InterstitialAds loadFullFirstAds Load MAX Ad,screen:$screen"
                        )
                    }

                    loadGam -> {
                        // GAM loads its own start ad first, and an AdMob backup is then requested
                        // too when the other-ads config names AdMob.
                        gamManager.loadFullAd(
                            SDKBaseApplication.context() ?: activity,
                            screen.value,
                            firstFullAds.startId,
                            "start",
                            AdsScriptName.INTERSTITIAL_ADMANAGER_START_NORMAL
                        )

                        if (AdsName.AD_MOB.value == fullAd.adsNetwork) {
                            admobManager.loadBackupAd(
                                SDKBaseApplication.context() ?: activity,
                                fullAd
                            )
                        }
                        AdsLogger.logDebugIfEnabled(
                            "InterstitialAds loadFullFirstAds Load AD_MANAGER,screen:$screen"
                        )
                    }

                    // This branch requests no backup ad and does not cancel the load timeout.
                    firstFullAds.startAdsName == AdsName.AD_MOB.value -> {
                        admobManager.loadFullAd(
                            SDKBaseApplication.context() ?: activity,
                            screen.value,
                            firstFullAds.startId,
                            "start",
                            AdsScriptName.INTERSTITIAL_ADMOB_START_NORMAL
                        )
                    }

                    else -> {
                        // For an unrecognised start network, only the AdMob backup can be
                        // requested.
                        if (AdsName.AD_MOB.value == fullAd.adsNetwork) {
                            admobManager.loadBackupAd(
                                SDKBaseApplication.context() ?: activity,
                                fullAd
                            )
                        }
                        AdsLogger.logDebugIfEnabled(
                            "InterstitialAds loadFullFirstAds Load admod,screen:$screen"
                        )
                    }
                }
            } else {
                loadFail?.invoke()
                updateShowingTimeout(false)
                AdsLogger.logDebugIfEnabled(
                    "InterstitialAds loadFullFirstAds Load ad error: no internet or Purchase,screen:$screen"
                )
            }
        } catch (e: Exception) {
            // Any exception from tracking or a manager lands here: the caller gets loadFail and
            // the load timeout is cleared.
            loadFail?.invoke()
            updateShowingTimeout(false)
            AdsLogger.logDebugIfEnabled(
                "InterstitialAds loadFullFirstAds Load ad error,screen:$screen: ${e.message}"
            )
            AdsLogger.logDebugIfEnabled(e.message.toString())
        }
    }

    /**
     * Requests floor ads through getInterFloorAds with a LoadFullAdsAction bound to this
     * controller, activity and screen. It then runs loadFullAds with the current fullAds right
     * away, without waiting for that request to finish.
     */
    fun loadFloorAds(
        activity: Activity?,
        screenAds: String,
        trackingScreen: String
    ) {
        AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAds, before Load")
        // A null activity skips both the floor request and the in-app load.
        if (activity == null) {
            AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAds, context null")
            return
        }

        if (IkmSdkUtils.checkHasLoadAds()) {
            SDKBaseController.getInstance()
                .getInterFloorAds(LoadFullAdsAction(this, activity, screenAds))

        }
        // Runs even when checkHasLoadAds is false, since loadFullAds repeats that check itself.
        loadFullAds(activity, screenAds, trackingScreen)
    }

    /**
     * In-app counterpart of loadFirstFullAds. It reads inAppAdsName and inAppId from fullAds
     * instead of the start fields and takes no caller callbacks, so outcomes reach only listener,
     * the managers and the load timeout.
     */
    fun loadFullAds(
        context: Activity,
        screen: String,
        trackingScreen: String
    ) {
        if (fullAds == null) {
            updateShowingTimeout(false)
            return
        }

        AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAds,start Load")
        val fullAd = SDKBaseController.getInstance().getOtherFullAds()
        try {
            if (IkmSdkUtils.checkHasLoadAds()) {
                // Unlike loadFirstFullAds, the timeout is armed only after checkHasLoadAds passes.
                updateShowingTimeout(true)
                val loadMax = fullAds?.inAppAdsName == AdsName.AD_MAX.value
                val loadGam = fullAds?.inAppAdsName == AdsName.AD_MANAGER.value
                when {
                    loadMax -> {
                        val enableInterMax = AdsConfigHolder.isMaxEnabled()

                        if (enableInterMax) {
                            val currentUnitId = fullAds?.inAppId
                            // As on the start path, a MAX ad that is already ready is reported
                            // through listener without reloading.
                            if (maxLoader.maxInterstitial?.isReady == true) {
                                updateShowingTimeout(false)
                                listener.onAdLoaded(
                                    screen,
                                    AdsName.AD_MAX.value,
                                    trackingScreen
                                )
                                AdsLogger.logDebugIfEnabled("InterstitialAds loadMAXInterstitial: isInterstitialReady")
                            } else {
                                maxLoader.loadMaxInterstitial(
                                    context,
                                    screen,
                                    currentUnitId,
                                    trackingScreen,
                                    AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL,
                                    MaxAdsListener(this, screen)
                                )
                            }

                        } else updateShowingTimeout(false)

                        // Here the AdMob backup is requested after the MAX step and whether or not
                        // MAX was enabled, because this branch has no early return.
                        if (AdsName.AD_MOB.value == fullAd.adsNetwork) {
                            admobManager.loadBackupAd(
                                SDKBaseApplication.context() ?: context,
                                fullAd
                            )
                        }
                        AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAds Load MAX Ad,screen:$screen")
                    }
                    loadGam -> {
                        // A null inAppId is passed to the manager as an empty id string.
                        gamManager.loadFullAd(
                            SDKBaseApplication.context() ?: context,
                            screen,
                            fullAds?.inAppId ?: "",
                            trackingScreen,
                            AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL
                        )

                        if (AdsName.AD_MOB.value == fullAd.adsNetwork) {
                            admobManager.loadBackupAd(
                                SDKBaseApplication.context() ?: context,
                                fullAd
                            )
                        }
                        AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAds Load AD_MANAGER,screen:$screen")
                    }
                    // An AdMob in-app ad needs no backup request, so only the primary load starts.
                    fullAds?.inAppAdsName == AdsName.AD_MOB.value -> {
                        admobManager.loadFullAd(
                            SDKBaseApplication.context() ?: context,
                            screen,
                            fullAds?.inAppId ?: "",
                            trackingScreen,
                            AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL
                        )
                    }

                    else -> {
                        if (AdsName.AD_MOB.value == fullAd.adsNetwork) {
                            admobManager.loadBackupAd(
                                SDKBaseApplication.context() ?: context,
                                fullAd
                            )
                        }
                        AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAds Load admod,screen:$screen")
                    }
                }
            } else {
                // With loading blocked, the timeout armed by an earlier load is cancelled and only
                // a log entry remains.
                updateShowingTimeout(false)
                AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAds Load ad error: no internet or Purchase,screen:$screen")
            }
        } catch (e: Exception) {
            updateShowingTimeout(false)
            AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAds Load ad error,screen:$screen: ${e.message}")
            AdsLogger.logDebugIfEnabled(e.message.toString())
        }
    }

    /**
     * Loads a backup ad on the network named by adsDto.adsNetwork. adUnitId for that network
     * serves only as a gate, and the manager receives the whole dto.
     */
    fun loadFullAdsWithId(
        activity: Context,
        adsDto: BackUpAdsDto
    ) {
        // Both a non-blank unit id and checkHasLoadAds are required; otherwise only a log entry is
        // written. Networks other than AD_MANAGER and AD_MOB, AD_MAX included, are logged and
        // dropped.
        if (adsDto.adUnitId(adsDto.adsNetwork).isNotBlank() && IkmSdkUtils.checkHasLoadAds()) {
            try {
                when {
                    adsDto.adsNetwork == AdsName.AD_MANAGER.value -> {
                        gamManager.loadBackUpAd(
                            activity,
                            adsDto
                        )
                    }

                    adsDto.adsNetwork == AdsName.AD_MOB.value -> {
                        admobManager.loadBackupAd(
                            activity, adsDto
                        )
                    }

                    else -> {
                        AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAdsWithId  Load ad error: ads disable")
                    }
                }
            } catch (e: Exception) {
                // Exceptions from either manager are swallowed after logging; callers get no
                // signal.
                AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAdsWithId Load ad error, ${e.message}")
                AdsLogger.logDebugIfEnabled(e.message.toString())
            }
        } else {
            AdsLogger.logDebugIfEnabled("InterstitialAds loadFullAdsWithId,block 1003")
        }
    }

    /**
     * Shows one interstitial through a when-cascade in which the first matching branch wins. Each
     * showing branch calls callback.onAdReady(0) before the show call. From the priority branches
     * onward, each show is followed by loadFloorAds, passing screen as both the screen and the
     * tracking argument, to request a replacement.
     */
    fun showFullAds(
        activity: Activity,
        screen: String,
        trackingScreen: String,
        itemAds: FullAdsDetails,
        callback: CommonAdsListener?
    ) {

        // Another ad type on screen takes precedence: both callback and listener hear of the
        // failure, and no pre-show tracking is sent.
        if (SDKBaseController.getInstance().isAnOtherAdsShowing()) {
            callback?.onAdsShowFail(SDKErrorCode.OTHER_ADS_SHOWING.code)
            listener.onAdFailed(screen, "", trackingScreen)
            AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds ads other ad showing")
            return
        }
        // PRE_SHOW is tracked only for enabled items, before any readiness check, so it is
        // recorded even when nothing ends up shown.
        if (itemAds.enableAds) {
            SDKTrackingController.trackingAllAds(
                ActionAdsName.FULL,
                StatusAdsResult.PRE_SHOW,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null
            )
            // Makes sure the preferences singleton exists before the getString read below.
            if (SdkPreferences.instance == null) {
                SdkPreferences.instance = SdkPreferences()
            }
            // Stays empty when unset; then no priority branch matches and the cascade falls
            // through to the unconditional slot checks.
            val priotyLoad =
                SdkPreferences.getString("default_inter_priority", "")
            screenPair = Pair(itemAds.screenName ?: "unknown", trackingScreen)
            // Target network first, then any ready ad in the configured priority order
            when {
                // Checked first, so while showAllowed is false no network ad is shown even if one
                // is ready. With enable_interNCL on, showInterAdActivity may still open the
                // native-ad activity, and listener is not notified on that path.
                !SdkAppManager.showAllowed -> {
                    AdsLogger.logDebugIfEnabled("InterstitialAds showAdIfAv app not live")
                    if (getBooleanPref("enable_interNCL")) {
                        AdsLogger.logDebugIfEnabled("InterstitialAds app not live run1")
                        showInterAdActivity(
                            activity,
                            SDKErrorCode.CONTEXT_NOT_ALIVE.code,
                            callback
                        )
                    } else {
                        AdsLogger.logDebugIfEnabled("InterstitialAds app not live run3")
                        callback?.onAdsShowFail(SDKErrorCode.CONTEXT_NOT_ALIVE.code)
                        listener.onAdFailed(screen, "", trackingScreen)
                    }
                    return
                }

                // The target-network branches come first. For example, with targetAdsName
                // AD_MANAGER and both AdMob and GAM ads cached, this line is skipped and the GAM
                // ad is shown by the next one.
                itemAds.targetAdsName == AdsName.AD_MOB.value && admobManager.fullScreenAd != null -> {
                    callback?.onAdReady(0)
                    admobManager.showFullAd(
                        activity,
                        screen,
                        trackingScreen,
                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL,
                        callback
                    )
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds show admod 1")
                }

                itemAds.targetAdsName == AdsName.AD_MANAGER.value && gamManager.fullAd != null -> {
                    callback?.onAdReady(0)
                    gamManager.showFullAd(
                        activity,
                        screen,
                        trackingScreen,
                        AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL,
                        callback
                    )
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds show AD_MANAGER")
                }

                // showAd here takes no arguments, so the callback is parked in adsListener and the
                // show context in maxState beforehand; setAdsShowing(true) also starts the 60 s
                // show timeout.
                itemAds.targetAdsName == AdsName.AD_MAX.value && maxLoader.maxInterstitial?.isReady == true -> {
                    callback?.onAdReady(0)
                    val currentAction = AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL
                    setAdsShowing(true)
                    maxState.adsName = AdsName.AD_MAX.value
                    maxState.extraInfo = currentAction.value
                    maxState.trackingScreen = trackingScreen
                    adsListener = callback
                    maxLoader.maxInterstitial?.showAd()
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds show AD_MAX")
                }

                // Without a target match, the plain full ads are tried in AdMob, GAM, MAX order
                // before the priority preference is consulted.
                admobManager.fullScreenAd != null -> {
                    callback?.onAdReady(0)
                    admobManager.showFullAd(
                        activity,
                        screen,
                        trackingScreen,
                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL,
                        callback
                    )
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds show admod 2")
                }

                gamManager.fullAd != null -> {
                    callback?.onAdReady(0)
                    gamManager.showFullAd(
                        activity,
                        screen,
                        trackingScreen,
                        AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL,
                        callback
                    )
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds show AD_MANAGER")
                }

                maxLoader.maxInterstitial?.isReady == true -> {
                    callback?.onAdReady(0)
                    val currentAction = AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL
                    setAdsShowing(true)
                    maxState.adsName = AdsName.AD_MAX.value
                    maxState.extraInfo = currentAction.value
                    maxState.trackingScreen = trackingScreen
                    adsListener = callback
                    maxLoader.maxInterstitial?.showAd()
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds show AD_MAX")
                }

                // The default_inter_priority value decides which extra slot is tried ahead of the
                // fixed fallbacks. For example, "inter_mediation" with both an AdMob mediation ad
                // and a GAM floor ad shows the AdMob one, because its branch comes first.
                priotyLoad == "inter_floor" && admobManager.hasPriorityAd() -> {
                    callback?.onAdReady(0)
                    admobManager.showLoadedAd(
                        activity,
                        screen,
                        trackingScreen,
                        AdsScriptName.INTERSTITIAL_ADMOB_FLOOR,
                        callback
                    )
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds show floor")
                    // Requests a new floor ad right after showing one.
                    loadFloorAds(activity, screen, screen)
                }

                priotyLoad == "inter_floor" && gamManager.hasLoadedAd() -> {
                    callback?.onAdReady(0)
                    gamManager.showLoadedAds(
                        activity,
                        screen,
                        trackingScreen,
                        AdsScriptName.INTERSTITIAL_ADMOB_FLOOR,
                        callback
                    )
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds show floor")
                    loadFloorAds(activity, screen, screen)
                }

                // "inter_mediation" prefers the AdMob mediation ad; the GAM floor ad is tried only
                // if this slot is empty.
                priotyLoad == "inter_mediation" && admobManager.mediationInterAd != null -> {
                    callback?.onAdReady(0)
                    admobManager.showMediationInter(
                        activity,
                        screen,
                        trackingScreen,
                        callback
                    )
                    loadFloorAds(activity, screen, screen)

                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds MediationInterstitialAdmob")
                }

                priotyLoad == "inter_default" && admobManager.fullScreenAd != null -> {
                    callback?.onAdReady(0)
                    admobManager.showFullAd(
                        activity,
                        screen,
                        trackingScreen,
                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL,
                        callback
                    )
                    loadFloorAds(activity, screen, screen)
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds show admod 3")
                }

                // GAM's floorAd slot is shown through showMediationInter, pairing slot and method
                // as written.
                priotyLoad == "inter_mediation" && gamManager.floorAd != null -> {
                    callback?.onAdReady(0)
                    gamManager.showMediationInter(
                        activity,
                        screen,
                        trackingScreen,
                        callback
                    )
                    loadFloorAds(activity, screen, screen)

                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds MediationInterstitialGam")
                }

                priotyLoad == "inter_default" && gamManager.fullAd != null -> {
                    callback?.onAdReady(0)
                    gamManager.showFullAd(
                        activity,
                        screen,
                        trackingScreen,
                        AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL,
                        callback
                    )
                    loadFloorAds(activity, screen, screen)
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds show GAM 3")
                }

                // Unconditional fallbacks in fixed order: AdMob mediation, AdMob priority, GAM
                // loaded, GAM floor, AdMob backup, GAM mediation.
                admobManager.mediationInterAd != null -> {
                    callback?.onAdReady(0)
                    admobManager.showMediationInter(
                        activity,
                        screen,
                        trackingScreen,
                        callback
                    )
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds MediationInterstitialAdmob")
                    loadFloorAds(activity, screen, screen)
                }

                admobManager.hasPriorityAd() -> {
                    callback?.onAdReady(0)
                    admobManager.showLoadedAd(
                        activity,
                        screen,
                        trackingScreen,
                        AdsScriptName.INTERSTITIAL_ADMOB_FLOOR,
                        callback
                    )
                    loadFloorAds(activity, screen, screen)
                }

                gamManager.hasLoadedAd() -> {
                    callback?.onAdReady(0)
                    gamManager.showLoadedAds(
                        activity,
                        screen,
                        trackingScreen,
                        AdsScriptName.INTERSTITIAL_ADMOB_FLOOR,
                        callback
                    )
                    loadFloorAds(activity, screen, screen)
                }

                // floorAd is shown through showMediationInter here, and mediationAd below through
                // showBackupAd.
                gamManager.floorAd != null -> {
                    callback?.onAdReady(0)
                    gamManager.showMediationInter(
                        activity,
                        screen,
                        trackingScreen,
                        callback
                    )

                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds mAdGam mediation")
                    loadFloorAds(activity, screen, screen)
                }

                // The AdMob backup ad, requested during loads when the other-ads config names
                // AdMob, is tried only after every primary, priority and mediation slot.
                admobManager.backupFullAd != null -> {
                    callback?.onAdReady(0)
                    admobManager.showBackupAd(
                        activity,
                        screen,
                        trackingScreen,
                        callback
                    )
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds BackupInterstitialAdmob")
                    loadFloorAds(activity, screen, screen)
                }

                gamManager.mediationAd != null -> {
                    callback?.onAdReady(0)
                    gamManager.showBackupAd(
                        activity,
                        screen,
                        trackingScreen,
                        callback
                    )
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds BackupInterstitialGam")
                    loadFloorAds(activity, screen, screen)
                }

                else -> {
                    AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds unknonw: no ads found run1")
                    // With all nine slots empty, the native-ad activity fallback is tried with
                    // NOT_VALID_ADS_TO_SHOW, and a floor reload is still requested.
                    showInterAdActivity(
                        activity,
                        SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code,
                        callback
                    )
                    loadFloorAds(activity, screen, screen)
                }
            }
        } else {
            // A disabled item fails with DISABLE_SHOW and notifies listener too; nothing is
            // tracked.
            callback?.onAdsShowFail(SDKErrorCode.DISABLE_SHOW.code)
            listener.onAdFailed(screen, "", trackingScreen)
            AdsLogger.logDebugIfEnabled("InterstitialAds showFullAds ads disable")
        }
    }

    /**
     * Reports whether an interstitial is cached and calls invoke on true or invoke1 on false,
     * synchronously and exactly once when non-null. typeCheck=true looks only at AdMob full, GAM
     * full and a ready MAX; false adds six more slots. For example, with only an AdMob backup
     * cached, true returns false and runs invoke1, while false returns true and runs invoke.
     */
    fun checkAdsAvailable(
        invoke: (() -> Unit)?,
        invoke1: (() -> Unit)?,
        typeCheck: Boolean
    ): Boolean {
        if (typeCheck) {
            return if (admobManager.fullScreenAd != null) {
                invoke?.invoke()
                true
            } else if (gamManager.fullAd != null) {
                invoke?.invoke()
                true
            } else if (maxLoader.maxInterstitial?.isReady == true) {
                invoke?.invoke()
                true
            } else {
                invoke1?.invoke()
                false
            }
        }

        // The broad check tests the same nine slots as the showFullAds cascade, but in its own
        // order; since it returns at the first hit, the order only affects which check
        // short-circuits.
        return if (admobManager.fullScreenAd != null) {
            invoke?.invoke()
            true
        } else if (gamManager.fullAd != null) {
            invoke?.invoke()
            true
        } else if (maxLoader.maxInterstitial?.isReady == true) {
            invoke?.invoke()
            true
        } else if (admobManager.hasPriorityAd()) {
            invoke?.invoke()
            true
        } else if (gamManager.hasLoadedAd()) {
            invoke?.invoke()
            true
        } else if (admobManager.mediationInterAd != null) {
            invoke?.invoke()
            true
        } else if (gamManager.floorAd != null) {
            invoke?.invoke()
            true
        } else if (admobManager.backupFullAd != null) {
            invoke?.invoke()
            true
        } else if (gamManager.mediationAd != null) {
            invoke?.invoke()
            true
        } else {
            invoke1?.invoke()
            false
        }
    }

    companion object {
        /**
         * Holder for a shared controller; nothing in this class assigns it.
         */
        var instance: InterAdsController? = null

        /**
         * Opens IkmInterAdActivity only when the SdkHelper flag is on and a native ad is ready;
         * otherwise the caller just gets adsErrorCode. The callback travels through a static
         * field, so a second call before the activity uses it replaces the first callback.
         */
        fun showInterAdActivity(
            context: Context?,
            adsErrorCode: Int,
            adsCallback: CommonAdsListener?
        ) {
            if (SdkHelper.isInterNclEnabled() && SDKBaseController.getInstance().isNativeAdReady()) {
                IkmInterAdActivity.callback = adsCallback
                runCatching {
                    // The callback is stored before the null check, so a null context reports
                    // CONTEXT_NOT_VALID and clears it. Because runCatching is inline, return exits
                    // showInterAdActivity itself.
                    if (context == null) {
                        IkmInterAdActivity.callback?.onAdsShowFail(SDKErrorCode.CONTEXT_NOT_VALID.code)
                        IkmInterAdActivity.callback = null
                        return
                    }
                    // startActivity can throw; onFailure turns any such throw into
                    // RUNNING_EXCEPTION and clears the static callback.
                    val intent = Intent(context, IkmInterAdActivity::class.java)
                    context.startActivity(intent)
                }.onFailure {
                    IkmInterAdActivity.callback?.onAdsShowFail(SDKErrorCode.RUNNING_EXCEPTION.code)
                    IkmInterAdActivity.callback = null
                }
            } else {
                // The code passes through unchanged; for example, CONTEXT_NOT_ALIVE on the
                // not-live path.
                adsCallback?.onAdsShowFail(adsErrorCode)
            }
        }

        /**
         * Uses the broad mode (typeCheck=false) with no callbacks, so only the Boolean result
         * matters.
         */
        fun isAdsAvailable(instance: InterAdsController): Boolean {
            return instance.checkAdsAvailable(
                null,
                null,
                false
            )
        }
    }
}
