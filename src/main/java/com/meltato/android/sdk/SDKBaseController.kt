/*
 * Singleton ad controller built on CoreController. Each entry point either does its work directly
 * or launches a coroutine helper on mConfigUiScope, a main-thread scope whose SupervisorJob keeps
 * one failing launch from cancelling the others. startWithActivity puts one FirstOpenAppListener
 * into the first-open, open-ad-fail, splash and common-ads slots, then starts a countdown that
 * waits for the first ad. The loading dialog is shared state: showDialogLoading replaces
 * loadingDialog, and closeDialogLoading clears it before dismissing. Calls that take no activity
 * use the last value in SdkAppManager.activityMap.
 */
package com.meltato.android.sdk

import android.app.Activity
import android.os.CountDownTimer
import android.view.ViewGroup
import com.google.sdk_bmik.AdsShowTimeoutLambda
import com.google.sdk_bmik.CoreController
import com.google.sdk_bmik.DialogCloseAction
import com.google.sdk_bmik.DismissLoadingDialogTask
import com.google.sdk_bmik.FirstOpenAdsShowCallback
import com.google.sdk_bmik.FirstOpenAdsTimer
import com.google.sdk_bmik.FirstOpenAppListener
import com.google.sdk_bmik.HideOnLoadFailLambda
import com.google.sdk_bmik.LoadNativeAdsCoroutine
import com.google.sdk_bmik.LoadNativeAdsIntoViewCoroutine
import com.google.sdk_bmik.loadOpenAdsCoroutine
import com.google.sdk_bmik.OpenAdFailHandler
import com.google.sdk_bmik.OpenAdsFetchCoroutine
import com.google.sdk_bmik.SdkAppManager
import com.google.sdk_bmik.SdkHelper
import com.google.sdk_bmik.SdkPreferences
import com.google.sdk_bmik.ShowExitFullAdsJob
import com.google.sdk_bmik.ShowOpenAdsCoroutine
import com.google.sdk_bmik.ViewGroupAdsListener
import com.google.sdk_bmik.loadRewardAds
import com.google.sdk_bmik.showStartAd
import com.meltato.android.sdk.dialogs.SDKDialogLoading
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.listener.CustomSDKRewardedAdsListener
import com.meltato.android.sdk.listener.SDKDialogLoadingCallback
import com.meltato.android.sdk.listener.ShowOpenAdsListener
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.FirstAdsType
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.ScreenAds
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The controller the app and the library share: remote config, first ads, and each ad format.
 */
class SDKBaseController : CoreController() {

    companion object {
        /**
         * lazy initializes with synchronization by default, so concurrent first calls to
         * getInstance still share one controller.
         */
        private val instance = lazy { SDKBaseController() }

        fun getInstance(): SDKBaseController = instance.value
    }

    /**
     * startWithActivity sets this to the FirstOpenAppListener. The splash adapters read it on
     * every event, so replacing it redirects later events, and null drops them.
     */
    var onSplashAdsListener: CommonAdsListener? = null
    val mConfigUiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    var mEnableAutoUpdate = false
    /**
     * Only onOpenAdsLoadFail sets this, and only to true. Nothing in this class resets it.
     */
    var mOnOpenAdsLoadFail = false
    var mDataFromRemote = false
    /**
     * showDialogLoading overwrites this on every call, even with null and even when no dialog ends
     * up shown.
     */
    var dialogLoadingCallback: SDKDialogLoadingCallback? = null

    /**
     * Launches CancelJobDelayAction (cancel SdkHelper's jobs, disable it 30 s later); onDone runs
     * right away, without waiting for it.
     */
    fun CancelJobDelayAction(onDone: () -> Unit) {
        // CancelJobDelayAction(this) builds the sdk_bmik helper from the launched coroutine's
        // scope, and the trailing () invokes it. The qualified name picks that class over this
        // member of the same name.
        mConfigUiScope.launch {
            com.google.sdk_bmik.CancelJobDelayAction(this)()
        }
        onDone()
    }

    /**
     * Loads the interstitial of the screen with the activity on top.
     */
    override fun loadInterstitialAds(
        screen: String,
        screenAds: ScreenAds,
        isContainAutoReload: String,
        isContainHighFloor: Boolean,
        isForceReload: Boolean
    ) {
        // With no activity tracked, or no inter controller, nothing is loaded. screenAds.value is
        // passed to loadFullAds together with screen.
        val activity = SdkAppManager.activityMap.values.lastOrNull() ?: return
        getInterAdsController()?.loadFullAds(activity, screenAds.value, screen)
    }

    override fun onOpenAdsLoadFail() {
        mOnOpenAdsLoadFail = true
    }

    override fun loadRewardedAds(activity: Activity, screenShow: String) {
        // The launch returns at once, so the rewarded load finishes later on the main thread.
        mConfigUiScope.launch { loadRewardAds(this@SDKBaseController, activity, screenShow) }
    }

    fun initWithActivity(activity: Activity) {
        // Rewarded ads are enabled only when the SDKBaseApplication instance exists and its
        // enableRewardAd returns true. Otherwise the flag is false.
        initAdsConfig(activity, SDKBaseApplication.getInstance()?.enableRewardAd() ?: false)
    }

    /**
     * The app's first ad: loads it, then waits up to ik_sdk_timeout_first_ad ms (FirstOpenAdsTimer)
     * for it to show. FirstOpenAppListener, the splash listener the show forwarders reach, tells
     * listener the result and clears the wait state.
     */
    fun startWithActivity(activity: Activity, listener: CommonAdsListenerAdapter? = null) {
        val startTime = System.currentTimeMillis()
        // The Ref holders let the timer, which is created last, be shared with callbacks built
        // before it. Each callback holds the holder, not the timer, so it can see the timer once
        // it is set.
        val timerWaitAds = Ref.ObjectRef<CountDownTimer?>()
        val showedCallback = Ref.ObjectRef<((Int, String) -> Unit)?>()
        showedCallback.element = FirstOpenAdsShowCallback(activity, timerWaitAds, startTime, this, listener)
        val showFailCallback = Ref.ObjectRef<((Int) -> Unit)?>()
        showFailCallback.element = OpenAdFailHandler(activity, timerWaitAds, startTime, this, listener)
        val timeoutCallback = Ref.ObjectRef<(() -> Unit)?>()
        timeoutCallback.element = AdsShowTimeoutLambda(listener)
        val firstOpenListener =
            FirstOpenAppListener(activity, timerWaitAds, showedCallback, showFailCallback, this, timeoutCallback, listener)
        // One listener fills the first-open, open-ad-fail, splash and common-ads places, so every
        // path of the first ad reports to it.
        firstOpenAppListener = firstOpenListener
        openAdsFailListener = firstOpenListener
        onSplashAdsListener = firstOpenListener
        setCommonAdsListener(firstOpenListener)
        // SdkHelper is enabled before the first-ad actions start. CancelJobDelayAction is what
        // later disables it.
        SdkHelper.setEnabled(true)
        initActionFirstAds(activity)
        val waitMillis = Ref.LongRef()
        // The wait is read from preferences with 12000 ms as the default. With no stored value,
        // the wait is 12 s, ticking every 1000 ms.
        waitMillis.element = SdkPreferences.getLong("ik_sdk_timeout_first_ad", 12000L)
        // start() returns the timer itself, so the Ref holds the running timer for the callbacks
        // built above.
        timerWaitAds.element =
            FirstOpenAdsTimer(waitMillis, 1000L, timerWaitAds, this, Ref.BooleanRef(), Ref.BooleanRef(), activity).start()
    }

    /**
     * Shows the first ad if one is ready; otherwise the listener hears NOT_VALID_ADS_TO_SHOW.
     */
    fun checkShowFirstOpenAds(
        activity: Activity,
        listener: CommonAdsListenerAdapter,
        adsScreen: Boolean = true,
        isForceReload: Boolean = false
    ) {
        // When no first ad is available, the listener hears the error synchronously, before this
        // method returns. Otherwise the show runs later in a coroutine.
        if (checkAvailableFirstAds(adsScreen, false, false, isForceReload)) {
            showAdsWithListener(activity, listener)
        } else {
            listener.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
        }
    }

    /**
     * The first ad of the app: an open ad, or the start interstitial when the remote config says so.
     */
    fun showAdsWithListener(activity: Activity, adapter: CommonAdsListenerAdapter) {
        mConfigUiScope.launch {
            // Any firstAdsType value other than FirstAdsType.OPEN_AD.value takes the
            // start-interstitial path.
            if (firstAdsType == FirstAdsType.OPEN_AD.value) {
                loadOpenAdsCoroutine(this@SDKBaseController, activity, adapter)
            } else {
                showStartAd(this@SDKBaseController, activity, adapter)
            }
        }
    }

    fun showFullFirstAds(activity: Activity, scriptName: String, screen: String, listener: CommonAdsListener) {
        mConfigUiScope.launch {
            // The ScreenAds entry whose value equals scriptName is found with first. If none
            // matches, first throws NoSuchElementException inside the launched coroutine.
            ShowExitFullAdsJob().showExitFullAds(this@SDKBaseController, ScreenAds.entries.first { it.value == scriptName }, listener, activity)
        }
    }

    /**
     * Shows the in-app interstitial of adsId, every nextTimeShow-th request; with showLoading the
     * loading dialog comes first and closes before the ad.
     */
    fun showFullAds(activity: Activity, adsId: String, screenName: String, showLoading: Boolean, listener: CommonAdsListenerAdapter?) {
        // The helper closes the loading dialog through closeDialogLoading, which returns at once
        // when no dialog is set.
        val closeLoading = object : SDKDialogLoadingCallback { override fun onClose() = closeDialogLoading() }
        mConfigUiScope.launch {
            // showLoading is passed twice: once as a plain value, and once as a mutable BooleanRef
            // starting with the same value that the helper can change while it runs.
            com.google.sdk_bmik.ShowFullAdsCoroutine(this@SDKBaseController, adsId, listener, screenName, showLoading,
                Ref.BooleanRef().also { it.element = showLoading }, closeLoading, activity)()
        }
    }

    fun loadAndShowOpenAds(activity: Activity, timeoutMs: Long, screenName: String, listener: ShowOpenAdsListener) {
        mConfigUiScope.launch { ShowOpenAdsCoroutine(this@SDKBaseController, activity, timeoutMs, screenName, listener)() }
    }

    /**
     * Shows the rewarded ad of screen after the loading dialog, which closes before the ad.
     */
    fun showRewardedAds(activity: Activity, screen: String, trackingScreen: String, listener: CustomSDKRewardedAdsListener) {
        // dialogClosed starts false and becomes true only when the loading dialog's close action
        // runs. The reward helper gets the Ref to check this.
        val dialogClosed = Ref.BooleanRef()
        mConfigUiScope.launch {
            // The lambda is onDone, so the flag flips when the dialog is dismissed, or at once
            // when no activity can host the dialog. The reward helper starts right after, without
            // waiting for either.
            showDialogLoading { dialogClosed.element = true }
            com.google.sdk_bmik.ShowRewardAdsCoroutine(true, dialogClosed, this@SDKBaseController, activity, screen, trackingScreen, listener).run()
        }
    }

    fun onShowFullAdsFailed() {
        // This does the same as closeDialogLoading and does nothing when no loading dialog is set.
        closeDialogLoading()
    }

    /**
     * After the first ad: native details and the in-app open ad are fetched for later screens.
     */
    fun preloadAds(activity: Activity?, isLoadOpenAds: Boolean) {
        // A null activity skips both the native detail fetch and the open-ad fetch.
        if (activity == null) return
        getNativeAdsController()?.fetchNativeAdDetail(activity)
        if (isLoadOpenAds) {
            OpenAdsFetchCoroutine(this, ScreenAds.IN_APP.value).fetch()
        }
    }

    fun preloadNativeAd(activity: Activity, screen: String, trackingScreen: String, listener: CustomSDKAdsListenerAdapter?) {
        mConfigUiScope.launch { LoadNativeAdsCoroutine(this@SDKBaseController, screen, activity, trackingScreen, listener)() }
    }

    /**
     * Returns false when no native controller exists, since null == true is false.
     */
    fun isNativeAdReady(): Boolean = getNativeAdsController()?.hasReadyAd() == true

    /**
     * Shows the loading dialog over the top activity; onDone runs when it is closed, or at once
     * when no activity can show it.
     */
    fun showDialogLoading(callback: SDKDialogLoadingCallback? = null, onDone: () -> Unit) {
        dialogLoadingCallback = callback
        val activity = SdkAppManager.activityMap.values.lastOrNull()
        // A finishing activity cannot host a dialog, so it is treated the same as no activity and
        // onDone runs at once.
        if (activity == null || activity.isFinishing) {
            DialogCloseAction(onDone, this).invoke()
            return
        }
        // Any dialog still held is dismissed first, so loadingDialog keeps at most one dialog.
        loadingDialog?.dismissDialog()
        loadingDialog = SDKDialogLoading(activity).also {
            // onDone runs through DialogCloseAction whenever this dialog is dismissed, by any
            // means, not only through closeDialogLoading.
            it.setOnDismissListener { DialogCloseAction(onDone, this).invoke() }
            it.show()
        }
    }

    fun closeDialogLoading() {
        // loadingDialog is cleared before the dismiss is posted. A second call therefore returns
        // at once and cannot post a second dismiss for the same dialog.
        val dialog = loadingDialog ?: return
        loadingDialog = null
        mConfigUiScope.launch { DismissLoadingDialogTask(dialog)() }
    }

    suspend fun loadBannerAds(
        activity: Activity,
        bannerView: ViewGroup?,
        placement: String,
        adUnitId: String?,
        cacheEnabled: Boolean,
        listener: CustomSDKAdsListenerAdapter?
    ) {
        // A null adUnitId falls back to placement. The banner coroutine gets !cacheEnabled, the
        // inverse of the flag, while the two native loaders below get cacheEnabled itself.
        BannerAdsLoadCoroutine(this, placement, adUnitId ?: placement, bannerView, HideOnLoadFailLambda(bannerView, listener), activity, !cacheEnabled, listener).load()
    }

    suspend fun loadNativeBannerAds(
        activity: Activity,
        nativeBannerView: ViewGroup?,
        placement: String,
        adUnitId: String?,
        layoutType: AdsLayoutType,
        cacheEnabled: Boolean,
        listener: CustomSDKAdsListenerAdapter?
    ) {
        // Here the view and listener are wrapped together in a ViewGroupAdsListener, and the
        // original listener is also passed on by itself.
        NativeBannerAdsLoadCoroutine(
            layoutType, activity, nativeBannerView, this, placement, adUnitId ?: placement,
            ViewGroupAdsListener(nativeBannerView, listener), cacheEnabled, listener
        ).load()
    }

    suspend fun loadNativeAds(
        activity: Activity,
        nativeAdsView: ViewGroup?,
        placement: String,
        adUnitId: String?,
        layoutType: AdsLayoutType,
        cacheEnabled: Boolean,
        listener: CustomSDKAdsListenerAdapter?
    ) {
        // Unlike the native banner call, only the ViewGroupAdsListener wrapping the listener is
        // passed, not the plain listener.
        LoadNativeAdsIntoViewCoroutine(
            this, placement, adUnitId ?: placement, nativeAdsView, activity,
            ViewGroupAdsListener(nativeAdsView, listener), layoutType, cacheEnabled
        ).load()
    }
}
