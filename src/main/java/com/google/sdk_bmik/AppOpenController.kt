/*
 * Coordinates app-open ads across three network managers (MAX, Ad Manager and AdMob), picking one
 * per load and recording it in currentAdsName. loadFirstOpenAds picks the START item, may swap in
 * a dated custom default config kept in defaultDetails, and hands off to the matching manager;
 * loadFirstAds and loadInAppAds repeat that routing for reloads. isAdReady reads currentAdsName to
 * choose which manager to ask, so a load must run before a show for the check to hit the intended
 * network. showAdIfAvailable is a suspend path that throttles, may show a loading dialog, and
 * checks the activity and app state before showing. On a miss it falls back to AD_MOB or to
 * startOpenAdActivity and requests a reload.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.activity.IkmOpenAdActivity
import com.meltato.android.sdk.listener.ShowOpenAdsListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.ScreenAds
import com.meltato.android.sdk.model.open_ads.ResumeLoadingDialogCallback
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The three manager fields are nullable and each branch below checks them, so a network whose
 * manager was never set is skipped and the code falls through to the AD_MOB path.
 */
class AppOpenController(val mContext: WeakReference<Context>) {

    /**
     * Selects which manager isAdReady queries; it is overwritten by whichever load branch ran
     * last.
     */
    var currentAdsName: String = AdsName.AD_MOB.value
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    var maxController: MaxOpenAdsManager? = null
    var adMobController: AppOpenAdmobManager? = null
    var adManagerController: AppOpenAdsManager? = null
    /**
     * Custom default config chosen in loadFirstOpenAds. Once non-null, loadInAppAds sends each
     * reload that has an item through loadFirstAds with it. showAdIfAvailable also copies it into
     * managers whose adsDetails is null.
     */
    var defaultDetails: OpenAdsDefaultDetails? = null


    // Companion object
    companion object {
        /**
         * Ready here means the AD_MOB manager's loadAd(false) returned true; a null manager counts
         * as not ready.
         */
        fun isAdMobReady(controller: AppOpenController): Boolean =
            controller.adMobController?.loadAd(false) == true

        var instance: AppOpenController? = null

        fun startOpenAdActivity(
            activity: Activity, errCode: Int, showOpenAdsListener: ShowOpenAdsListener?
        ) {
            // Both the openNCL setting and a ready native ad are required. If either is false, the
            // listener only receives errCode (for example NOT_VALID_ADS_TO_SHOW) and no activity
            // starts.
            val nclOpenActivityEnabled: Boolean =
                SdkHelper.isOpenNclEnabled() && SDKBaseController.getInstance().isNativeAdReady()

            if (!nclOpenActivityEnabled) {
                showOpenAdsListener?.onAdsShowFail(errCode)
            } else {
                // The listener is stored on the activity class before the intent fires. If
                // startActivity throws, that stored listener gets RUNNING_EXCEPTION and the field
                // is cleared.
                IkmOpenAdActivity.b = showOpenAdsListener
                try {
                    activity.startActivity(Intent(activity, IkmOpenAdActivity::class.java))
                } catch (e: Throwable) {
                    IkmOpenAdActivity.b?.onAdsShowFail(SDKErrorCode.RUNNING_EXCEPTION.code)
                    IkmOpenAdActivity.b = null
                }
            }
        }

    }

    /**
     * Each call creates a fresh Main-dispatcher scope that is not kept, so the
     * LoadDefaultOpenAdsCoroutine run it starts cannot be cancelled from this class.
     */
    fun launchScope() {
        CoroutineScope(Dispatchers.Main).launch {
            LoadDefaultOpenAdsCoroutine(this@AppOpenController)()
        }
    }


    /**
     * isReload reaches only the START-item branches. The custom default path goes through
     * loadFirstAds, which always loads with isReload true.
     */
    fun loadFirstOpenAds(
        activity: Activity,
        adsDetails: OpenAdsDetails?,
        list: List<OpenAdsDefaultDetails>?,
        isReload: Boolean = false
    ) {
        AdsLogger.logDebugIfEnabled("AppOpenController handleLoadFirstAds, ${list?.size}")
        // Nothing loads while SdkAppManager.enabled is false.
        if (!SdkAppManager.enabled) {
            AdsLogger.logDebugIfEnabled("AppOpenController loadCustomDefaultOpenAds lost internet")
            return
        }

        // Reset here so every exit path leaves currentAdsName matching the manager it used; the
        // custom default path sets it again inside loadFirstAds.
        currentAdsName = AdsName.AD_MOB.value
        AdsLogger.logDebugIfEnabled("AppOpenController handleLoadFirstAds run 1")
        //1. check load default
        val openAdsDtoId = try {
            adsDetails?.itemAds?.firstOrNull { ScreenAds.START.value == it.screenName }
        } catch (e: Exception) {
            null
        } ?: run {
            val otherOpenAds = SDKBaseController.getInstance().getOtherOpenAds()
            OpenAdsItemDetails(
                true,
                otherOpenAds.adsName ?: "",
                otherOpenAds.adUnitId(otherOpenAds.adsName ?: ""),
                ScreenAds.START.value
            )
        }

        // The custom default is skipped when no list is given, or when the START item targets
        // AD_MAX and a MAX manager exists, so a MAX START unit takes priority over local defaults.
        if (list.isNullOrEmpty()
            || (openAdsDtoId.adsNetwork == AdsName.AD_MAX.value && maxController != null)
        ) {
            //1.2 not load custom default open ads
        } else {
            //1.1 load custom default open ads
            AdsLogger.logDebugIfEnabled("AppOpenController loadCustomDefaultOpenAds start")
            // Today's date is formatted as dd/MM/yyyy in Locale.US so it can be compared as text
            // with each entry's validDate.
            val now: String = try {
                SimpleDateFormat("dd/MM/yyyy", Locale.US).format(System.currentTimeMillis())
            } catch (e: Throwable) {
                ""
            }
            // An entry dated today wins; otherwise the last entry is used. With three entries and
            // none matching today, the third is chosen.
            val customDefaultAdsItemDetails =
                list.firstOrNull { now == it.validDate } ?: list.lastOrNull()
            if (customDefaultAdsItemDetails != null && !customDefaultAdsItemDetails.itemAds.isNullOrEmpty()) {

                // Only the first item of the chosen entry is used. Its unit id is looked up by the
                // item's own adsNetwork, while the network name comes from the entry's adsName.
                val firstLocalOpenAd = customDefaultAdsItemDetails.itemAds.firstOrNull()
                val openAdsDtoIdLocal = firstLocalOpenAd?.let {
                    OpenAdsItemDetails(
                        true,
                        customDefaultAdsItemDetails.adsName,
                        firstLocalOpenAd.adUnitId(firstLocalOpenAd.adsNetwork),
                        ""
                    )
                } ?: run {
                    val otherOpenAds = SDKBaseController.getInstance().getOtherOpenAds()
                    OpenAdsItemDetails(
                        true,
                        otherOpenAds.adsName ?: "",
                        otherOpenAds.adUnitId(otherOpenAds.adsName ?: ""),
                        ScreenAds.START.value
                    )
                }

                AdsLogger.logDebugIfEnabled("AppOpenController loadCustomDefaultOpenAds start run")

                // The chosen entry is stored and pushed into the AD_MOB and Ad Manager managers
                // before loading, so later shows and reloads use it. The return after the load
                // keeps the START-item branches below from also loading.
                defaultDetails = customDefaultAdsItemDetails
                adMobController?.adsDetails = customDefaultAdsItemDetails
                adManagerController?.adsDetails = customDefaultAdsItemDetails
                loadFirstAds(
                    activity,
                    openAdsDtoIdLocal,
                    defaultDetails ?: customDefaultAdsItemDetails,
                    "start"
                )
                return
            }
        }

        AdsLogger.logDebugIfEnabled("handleLoadFirstAds openAdsDtoId=$openAdsDtoId")
        // MAX and Ad Manager are used only when their manager exists; otherwise the call falls to
        // AD_MOB. The first two branches also start launchScope.
        if (openAdsDtoId.adsNetwork == AdsName.AD_MAX.value && maxController != null) {
            AdsLogger.logDebugIfEnabled("handleLoadFirstAds load MAX")
            maxController?.let { MaxOpenAdsManager.loadOpenAds(it,
                openAdsDtoId.adUnitId(AdsName.AD_MAX.value),
                isReload,
                "start",
                "from_start_app"
            ) }
            currentAdsName = AdsName.AD_MAX.value
            launchScope()
        } else if (openAdsDtoId.adsNetwork == AdsName.AD_MANAGER.value && adManagerController != null) {
            AdsLogger.logDebugIfEnabled("handleLoadFirstAds load adManager")
            // The manager's adsDetails is replaced only by a non-empty config, so a null or empty
            // one keeps what the manager already held.
            if (!adsDetails?.itemAds.isNullOrEmpty()) {
                adManagerController?.adsDetails = adsDetails
            }
            adManagerController?.loadFirstAds(
                activity,
                adsDetails,
                isReload,
                "start",
                "from_start_app",
                adManagerController?.callback
            )
            currentAdsName = AdsName.AD_MANAGER.value
            launchScope()
        } else {
            AdsLogger.logDebugIfEnabled("handleLoadFirstAds load ADMOB s=${adsDetails?.itemAds?.size}")
            if (!adsDetails?.itemAds.isNullOrEmpty()) {
                adMobController?.adsDetails = adsDetails
            }
            adMobController?.loadFirstAds(
                activity,
                adsDetails,
                isReload,
                "start",
                "from_start_app",
                adMobController?.callback
            )
            currentAdsName = AdsName.AD_MOB.value
        }
    }


    /**
     * Loads a given item against a full config, always with isReload true and source
     * "from_default_local". networkSource fills the slot where loadFirstOpenAds passes "start".
     * Used by the custom default path and by loadInAppAds.
     */
    fun loadFirstAds(
        context: Context?,
        openAdsDtoId: OpenAdsItemDetails,
        adsDetails: OpenAdsDetails,
        networkSource: String
    ) {
        AdsLogger.logDebugIfEnabled("AppOpenController loadFirstAds start")
        // Only the MAX branch here calls launchScope; the Ad Manager branch does not, unlike in
        // loadFirstOpenAds.
        if (openAdsDtoId.adsNetwork == AdsName.AD_MAX.value && maxController != null) {
            maxController?.let { MaxOpenAdsManager.loadOpenAds(it,
                openAdsDtoId.adUnitId(AdsName.AD_MAX.value),
                true,
                networkSource,
                "from_default_local"
            ) }
            currentAdsName = AdsName.AD_MAX.value
            launchScope()
        } else if (openAdsDtoId.adsNetwork == AdsName.AD_MANAGER.value
            && adManagerController != null
        ) {
            // An empty itemAds leaves the manager's existing adsDetails in place.
            if (adsDetails.itemAds.isNotEmpty()) {
                adManagerController?.adsDetails = adsDetails
            }
            adManagerController?.loadFirstAds(
                context,
                adsDetails,
                true,
                networkSource,
                "from_default_local",
                adManagerController?.callback
            )
            currentAdsName = AdsName.AD_MANAGER.value
        } else {
            AdsLogger.logDebugIfEnabled("AppOpenController loadFirstAds 2 s=${adsDetails.itemAds.size}")
            if (adsDetails.itemAds.isNotEmpty()) {
                adMobController?.adsDetails = adsDetails
            }
            adMobController?.loadFirstAds(
                context, adsDetails, true, networkSource, "from_default_local",
                adMobController?.callback
            )
            currentAdsName = AdsName.AD_MOB.value
        }
    }


    /**
     * skipLoading only changes the fallback for an unrecognised currentAdsName. With it, AD_MOB or
     * MAX readiness is accepted; without it, only AD_MOB. For example, an unknown name with MAX
     * ready and AD_MOB not ready gives true only when skipLoading is true.
     */
    fun isAdReady(
        isShowingFullScreen: Boolean,
        skipLoading: Boolean,
        isRequestLoad: Boolean
    ): Boolean =
        if (skipLoading) {
            when {
                currentAdsName == AdsName.AD_MOB.value -> adMobController?.loadAd(
                    isShowingFullScreen
                ) == true

                currentAdsName == AdsName.AD_MANAGER.value -> adManagerController?.loadAd(
                    isShowingFullScreen
                ) == true

                // MAX readiness is checked with false whatever isShowingFullScreen is.
                currentAdsName == AdsName.AD_MAX.value -> maxController?.loadAd(false) == true

                else -> {
                    (adMobController?.loadAd(isShowingFullScreen) == true
                            || maxController?.loadAd(false) == true)
                }
            }
        } else {
            when {
                currentAdsName == AdsName.AD_MOB.value -> adMobController?.loadAd(
                    isShowingFullScreen
                ) == true

                currentAdsName == AdsName.AD_MANAGER.value -> adManagerController?.loadAd(
                    isShowingFullScreen
                ) == true

                currentAdsName == AdsName.AD_MAX.value -> maxController?.loadAd(false) == true

                else -> {
                    adMobController?.loadAd(isShowingFullScreen) == true
                }
            }
        }


    /**
     * Loads the START open ad from the stored open-ads config, tracked as "start".
     */
    fun loadAds() = OpenAdsFetchCoroutine(SDKBaseController.getInstance(), "start").fetch()

    /**
     * True when any of the three managers reports showingTimeout; a missing manager counts as
     * false.
     */
    fun isShowing(): Boolean = maxController?.showingTimeout == true
            || adMobController?.showingTimeout == true
            || adManagerController?.showingTimeout == true


    /**
     * Checks run in a fixed order, and each failure reports one SDKErrorCode to the listener and
     * returns: disabled item, too soon after the last show, another ad showing, dead activity, app
     * not live, nothing ready. The dialog wait and start delay come before the activity checks, so
     * those checks see the state after the suspensions.
     */
    suspend fun showAdIfAvailable(
        activity: Activity,
        showDuration: Long,
        screenName: String,
        openAdsDtoId: OpenAdsItemDetails?,
        showOpenAdsListener: ShowOpenAdsListener?,
        callbackShowSuccess: EmptyAction?,
        hasShowLoadingResumeAf: Boolean,
        isFromStartApp: Boolean,
    ) {
        // A manager without a config gets the stored custom default, but only if that default has
        // items; otherwise it stays null.
        if (adMobController?.adsDetails == null && !defaultDetails?.itemAds.isNullOrEmpty()) {
            AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv reset Local")
            adMobController?.adsDetails = defaultDetails
        }
        if (adManagerController?.adsDetails == null && !defaultDetails?.itemAds.isNullOrEmpty()) {
            AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv reset Local")
            adManagerController?.adsDetails = defaultDetails
        }

        AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv run")
        // A null item counts as disabled because the comparison is against true.
        if (openAdsDtoId?.enableAds != true) {
            AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv 206")
            showOpenAdsListener?.onAdsShowFail(SDKErrorCode.DISABLE_SHOW.code)
            return
        }

        val baseApp = SDKBaseController.getInstance()
        // Throttles shows. With showDuration 30000 and the last open ad shown 10000 ms ago, 10000
        // < 30000 gives SHOW_ADS_FAST.
        if ((System.currentTimeMillis() - baseApp.mLastTimeShowOpenAds) < showDuration) {
            AdsLogger.logDebugIfEnabled("AppOpenController show ads so fast")
            showOpenAdsListener?.onAdsShowFail(SDKErrorCode.SHOW_ADS_FAST.code)
            return
        }

        var isCalledShowProgressFuncOnly = false
        // The dialog appears only when the caller has not already shown a resume loading screen
        // and the SDK flag enables it. The dialog's callback sets isCalledShowProgressFuncOnly.
        if (!hasShowLoadingResumeAf && IkmSdkController.mEnableShowLoadingResumeAds) {
            //show progress
            if (IkmSdkController.dialogLoadingResumeAdCallback == null) {
                baseApp.showDialogLoading {
                    isCalledShowProgressFuncOnly = true //nếu show progress no callback + ko callback thì dùng cờ này
                }
            } else {
                baseApp.showDialogLoading(
                    ResumeLoadingDialogCallback(activity),
                ) {
                    isCalledShowProgressFuncOnly = true
                }
            }

            // After 200 ms, if the dialog callback has not run, the coroutine waits out the rest
            // of loadingTimeShowResumeAds. With 1500 that is 1300 ms more, 1500 in total. A value
            // under 200 gives a non-positive delay, which returns at once.
            delay(200)
            if (!isCalledShowProgressFuncOnly) {
                delay(IkmSdkController.loadingTimeShowResumeAds - 200)
            } //hiển thị progress xong mới show thật
            // The dialog is closed the same way it was opened: closeDialogLoading when no custom
            // callback is set, otherwise the callback's onClose.
            if (IkmSdkController.dialogLoadingResumeAdCallback == null) {
                SDKBaseController.getInstance().closeDialogLoading()
            } else IkmSdkController.dialogLoadingResumeAdCallback?.onClose()
        }
        AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv start-sl=$isFromStartApp,$activity")
        // Start-of-app shows wait an extra second before the remaining checks.
        if (isFromStartApp) {
            delay(1000)
        }

        val isShowingOtherAd = SDKBaseController.getInstance().isAnOtherAdsShowing()
        if (isShowingOtherAd) {
            AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv other ad showing")
            showOpenAdsListener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
            return
        }

        // This runs after the suspensions above, so it catches an activity that finished during
        // the wait.
        if (activity.isDestroyed || activity.isFinishing) {
            showOpenAdsListener?.onAdsShowFail(SDKErrorCode.CONTEXT_NOT_VALID.code)
            return
        }

        // When showing is not allowed, the start-of-app path fails outright. Resume paths try the
        // open-ad activity if the enable_openNCL pref is set, and startOpenAdActivity then applies
        // its own conditions.
        val appContextLive = SdkAppManager.showAllowed
        if (!appContextLive) {
            AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv app not live")
            if (isFromStartApp) {
                AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv app not live run1")
                showOpenAdsListener?.onAdsShowFail(SDKErrorCode.CONTEXT_NOT_ALIVE.code)
                return
            } else if (getBooleanPref("enable_openNCL")) {
                AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv app not live run2")
                startOpenAdActivity(
                    activity,
                    SDKErrorCode.CONTEXT_NOT_ALIVE.code,
                    showOpenAdsListener
                )
            } else {
                AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv app not live run3")
                showOpenAdsListener?.onAdsShowFail(SDKErrorCode.CONTEXT_NOT_ALIVE.code)
            }
            return
        }

        // Readiness is judged by currentAdsName, not by this item's network, so the branches below
        // check the item's own network again before showing.
        val isAdsReady = isAdReady(false, false, false)
        if (!isAdsReady) {
            AdsLogger.logDebugIfEnabled("AppOpenController showAdIfAv 210")
            startOpenAdActivity(
                activity, SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code, showOpenAdsListener
            )
            // A miss also requests a reload for this screen with isPrepareReloadNow true.
            loadInAppAds(openAdsDtoId, true, screenName)
            return
        }

        // The item's network is tried first; if its manager is not ready, AD_MOB is the fallback,
        // and a reload is requested either way. In the MAX case the AD_MOB fallback also needs
        // AppHandle.isHandleEnabled() to be false, which the Ad Manager branch does not check.
        if (openAdsDtoId?.adsNetwork == AdsName.AD_MAX.value) {
            if (maxController?.loadAd(false) == true) {
                maxController?.showAd(
                    activity, screenName, showOpenAdsListener, callbackShowSuccess
                )
            } else {
                if (isAdMobReady(this) && !AppHandle.isHandleEnabled()) {
                    adMobController?.showAdIfAvailable(
                        activity, screenName, showOpenAdsListener, callbackShowSuccess
                    )
                } else {
                    startOpenAdActivity(
                        activity,
                        SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code,
                        showOpenAdsListener,
                    )
                }
                loadInAppAds(openAdsDtoId, true, screenName)
            }
        } else if (openAdsDtoId?.adsNetwork == AdsName.AD_MANAGER.value) {
            if (adManagerController?.loadAd(false) == true) {
                adManagerController?.showAdIfAvailable(
                    activity,
                    screenName,
                    showOpenAdsListener,
                    callbackShowSuccess
                )
            } else {
                if (isAdMobReady(this)) {
                    adMobController?.showAdIfAvailable(
                        activity, screenName, showOpenAdsListener, callbackShowSuccess
                    )
                } else {
                    startOpenAdActivity(
                        activity,
                        SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code,
                        showOpenAdsListener,
                    )
                }
                loadInAppAds(openAdsDtoId, true, screenName)
            }
        } else if (isAdMobReady(this)) {
            adMobController?.showAdIfAvailable(
                activity,
                screenName,
                showOpenAdsListener,
                callbackShowSuccess
            )
        } else {
            startOpenAdActivity(
                activity,
                SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code,
                showOpenAdsListener,
            )
        }
    }


    /**
     * Reloads after a show or a miss. While defaultDetails is set, loading goes through
     * loadFirstAds with the application context and needs an item; with no item nothing loads.
     */
    fun loadInAppAds(
        mItemAds: OpenAdsItemDetails? = null,
        isPrepareReloadNow: Boolean = false,
        trackingScreen: String,
        isReload: Boolean = false,
    ) {
        // Nothing is requested while SdkAppManager.enabled is false.
        if (!SdkAppManager.enabled) {
            AdsLogger.logDebugIfEnabled("AppOpenController loadInAppAds lost internet")
            return
        }
        AdsLogger.logDebugIfEnabled("AppOpenController loadInAppAds start mItemAds=$mItemAds,list=${defaultDetails?.itemAds?.size}")
        if (defaultDetails != null) {
            AdsLogger.logDebugIfEnabled("AppOpenController loadInAppAds start 1.1")
            if (mItemAds != null) {
                AdsLogger.logDebugIfEnabled("AppOpenController loadInAppAds start 1.2")
                loadFirstAds(
                    SDKBaseApplication.context(),
                    mItemAds,
                    defaultDetails!!,
                    trackingScreen
                )
            }
            return
        }

        // Only MAX is requested directly, and only when its manager exists: the stored in-app MAX
        // unit, else mItemAds' unit.
        if (mItemAds?.adsNetwork == AdsName.AD_MAX.value && maxController != null) {
            maxController?.let {
                // MAX loads are passed to the base controller's getOpenAds as an OpenAdsMaxLoader
                // tagged "from_inapp", carrying isPrepareReloadNow and isReload.
                SDKBaseController.getInstance().getOpenAds(OpenAdsMaxLoader(it,
                    mItemAds.adUnitId(AdsName.AD_MAX.value),
                    isPrepareReloadNow,
                    trackingScreen,
                    "from_inapp",
                    isReload,
                ))
            }
            currentAdsName = AdsName.AD_MAX.value
        } else if (mItemAds?.adsNetwork == AdsName.AD_MANAGER.value && adManagerController != null) {
            defaultDetails?.let {
                AdsLogger.logDebugIfEnabled("AppOpenController loadInAppAds start 2.2")
                loadFirstAds(
                    SDKBaseApplication.context(),
                    mItemAds,
                    it,
                    trackingScreen
                )
            }
            // currentAdsName follows the item's network so the next isAdReady call asks the Ad
            // Manager manager.
            currentAdsName = AdsName.AD_MANAGER.value
        } else {
            AdsLogger.logDebugIfEnabled("AppOpenController loadInAppAds start 2.1")
            val localDefaultDetails = defaultDetails
            if (localDefaultDetails != null && mItemAds != null) {
                AdsLogger.logDebugIfEnabled("AppOpenController loadInAppAds start 2.2")
                loadFirstAds(
                    SDKBaseApplication.context(),
                    mItemAds,
                    localDefaultDetails,
                    trackingScreen
                )
            }
            // A null item, any other network, or a missing MAX or Ad Manager manager leaves
            // currentAdsName on AD_MOB.
            currentAdsName = AdsName.AD_MOB.value
        }

    }


}
