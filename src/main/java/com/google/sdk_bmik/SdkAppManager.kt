/*
 * Acts as a process-wide singleton that holds shared ad SDK state and drives start-up and resume
 * ads. initialize loads the native library and starts Mobile Ads and preferences. It also wires
 * the process lifecycle observer, Adjust attribution, activity lifecycle tracking and an analytics
 * user property. setupAsync runs further setup steps one after another in the background.
 * activityMap, filled by trackActivity, supplies a fallback activity to getDisplayFor and
 * showUpdateDialog, and showResumeAdsAsync uses the adLoading flag so a new resume ad load starts
 * only after resetLoadingAds clears it.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.os.Build
import android.view.Display
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.listener.SDKLifecycleCallbackAdapter
import com.meltato.android.sdk.listener.SDKLifecycleObserver
import com.meltato.android.sdk.listener.SdkAppOpenAdsCallback
import com.meltato.android.sdk.listener.keep.OnUserAttributionChangedListener
import com.meltato.android.sdk.model.dto.SDKNetworkType
import com.meltato.android.sdk.model.dto.TrackingEventName
import com.meltato.android.sdk.utils.IkmSdkCoreFunc
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object SdkAppManager {
    /**
     * Computed by DeviceNameProvider on first read and cached for every later read, a null result
     * included.
     */
    val lazyValue: String? by lazy(DeviceNameProvider)
    /**
     * Keyed by activity class name, so it holds at most one activity per class, kept in insertion
     * order. getDisplayFor and showUpdateDialog take its last entry.
     */
    val activityMap: LinkedHashMap<String, Activity> = LinkedHashMap()
    var lifecycleCallbackAdapter: SDKLifecycleCallbackAdapter? = null
    var sdkHelper: NetworkStateCallback? = null
    @JvmField
    var openAdsCallback: SdkAppOpenAdsCallback? = null
    /**
     * Set true in showResumeAdsAsync before a resume ad load. resetLoadingAds sets it back to
     * false.
     */
    @JvmField
    var adLoading = false
    val dataList: MutableList<Any> = mutableListOf()
    var networkType = SDKNetworkType.TypeOther
    var enabled = true
    var connectivityManager: ConnectivityManager? = null
    var adsReady = false
    var attributionListener: OnUserAttributionChangedListener? = null
    val pendingItems = mutableListOf<Application.ActivityLifecycleCallbacks>()
    val itemList = mutableListOf<ConnectivityManager.NetworkCallback>()
    var showAllowed = true
    var sdkUuid = ""

    fun onFcmTokenComplete(task: Task<String>) {
        // task.result throws when the token task did not succeed, and runCatching swallows that,
        // so a failed fetch logs nothing.
        runCatching {
            SdkLog.logDebugIfEnabled("ftoken:${task.result}")
        }
    }

    fun onMobileAdsInitialized(it: InitializationStatus) {
        // Nothing here sets this back to false once the Mobile Ads completion has run.
        adsReady = true
    }

    @JvmStatic
    fun resetLoadingAds() {
        adLoading = false
    }

    fun getDisplayFor(context: Context): Display? {
        // From API 30 the context's own display is used. Below that, the context must be an
        // Activity or the last tracked activity supplies the window, and the result is null when
        // neither exists.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            (context as? Activity ?: activityMap.values.lastOrNull())?.windowManager?.defaultDisplay
        }
    }

    fun showUpdateDialog(activity: Activity, forceUpdate: Boolean, message: String) {
        // The dialog host is chosen in order: the given activity if it is a live
        // AppCompatActivity, then the last tracked activity if it is alive, then the given
        // activity again. When no live host remains, only a log line is written.
        val appCompatActivity = activity as? AppCompatActivity
        val dialogActivity = if (appCompatActivity != null && !appCompatActivity.isDestroyed && !appCompatActivity.isFinishing) {
            activity as? AppCompatActivity
        } else {
            val lastActivity = runCatching {
                activityMap
                    .entries
                    .filter { it.value != null }
                    .associate { it.key to it.value }
                    .values
                    .lastOrNull()
            }.getOrNull()
            var fallback = appCompatActivity
            if (lastActivity != null) {
                try {
                    if (!lastActivity.isDestroyed && !lastActivity.isFinishing) {
                        // A live last activity that is not an AppCompatActivity yields null here,
                        // so no dialog is shown.
                        fallback = lastActivity as? AppCompatActivity
                    }
                } catch (e: Exception) {
                    // keep the previous candidate
                }
            }
            fallback
        }
        if (dialogActivity != null && !dialogActivity.isDestroyed && !dialogActivity.isFinishing) {
            SdkLog.logDebug("CoreController_ RemoteConfig checkUpdateApp showDialog")
            val dialog = UpdateDialogFactory.newInstance(message, forceUpdate)
            dialog.show(dialogActivity.supportFragmentManager)
        } else {
            runCatching {
                SdkLog.logDebug("CoreController_ RemoteConfig checkUpdateApp show error:${dialogActivity?.localClassName}")
            }
        }
    }

    fun initialize(app: Application, enableShowAds: Boolean, enableDebugMode: Boolean) {
        // The first three steps are each wrapped in runCatching, so a missing native library or a
        // failing Mobile Ads start does not stop the rest of initialization.
        runCatching {
            System.loadLibrary("nativelib")
        }
        val ffun = SDKDataHolder.FFun
        runCatching {
            ffun.pxx()
        }
        runCatching {
            // Mobile Ads reports completion asynchronously, so adsReady may still be false when
            // initialize returns.
            MobileAds.initialize(app) { onMobileAdsInitialized(it) }
        }
        // The holder is created only when absent, while SdkPreferences.init runs on every call
        // whether or not the holder was just created.
        if (SdkPreferences.instance == null) {
            SdkPreferences.instance = SdkPreferences()
            SdkPreferences.init(app)
        }
        SdkPreferences.init(app)
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val lifecycle = lifecycleOwner.lifecycle
        // ProcessLifecycleOwner reports the whole app moving between foreground and background,
        // not the state of any single activity.
        lifecycle.addObserver(SDKLifecycleObserver(IkmSdkCoreFunc.AppF.sdkLifecycleCallback(app)))
        val adjustToken = "YOUR_ADJUST_APP_TOKEN"
        val adjustConfig = AdjustConfig(
            app,
            adjustToken.trim(),
            "production"
        )
        // Attribution changes pass through onAttributionChanged, which reads attributionListener
        // each time, so a listener set after initialize still gets later changes.
        adjustConfig.setOnAttributionChangedListener {
            onAttributionChanged(it)
        }
        Adjust.onCreate(adjustConfig)
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(
            enableShowAds,
            enableDebugMode
        ))
        val firebaseInstance = FirebaseAnalytics.getInstance(app)
        val sdkVersionKey = TrackingEventName.SDK_VERSION.value
        val sdkVersionValue = "2.6.680-beta"
        firebaseInstance.setUserProperty(sdkVersionKey, sdkVersionValue)
    }

    fun onAttributionChanged(attribution: AdjustAttribution) {
        // When no listener is set, the change is dropped and not replayed to a listener set later.
        attributionListener?.onChanged(attribution)
    }

    suspend fun setupAsync(application: SdkApplication) {
        // Each withContext suspends until its block finishes, so UUID generation, context setup
        // and country topic subscription run strictly in sequence on the Default dispatcher.
        withContext(Dispatchers.Default) { GenerateUuidLambda()() }
        withContext(Dispatchers.Default) { ContextSetupWork(application).run() }
        withContext(Dispatchers.Default) { CountryTopicSubscriber.subscribe(application) }
        // Any failure in the debug check or the token request is swallowed here and does not reach
        // the caller.
        runCatching {
            // a missing ApplicationInfo counts as debuggable
            val isDebug = (application.applicationInfo?.let { it.flags and ApplicationInfo.FLAG_DEBUGGABLE } ?: false) != 0
            if (SdkPreferences.instance == null) {
                SdkPreferences.instance = SdkPreferences()
            }
            // The flag defaults to false when absent, so the token is only requested once it has
            // been stored as true on a debuggable app.
            val isDeveloperMode = SdkPreferences.getBoolean("bm_sdk_dm", false)
            if (isDebug && isDeveloperMode) {
                FirebaseMessaging.getInstance()
                    .token.addOnCompleteListener { this.onFcmTokenComplete(it) }
            }
        }
    }

    /**
     * Adds the activity only if its class is not yet tracked or its tracked instance is destroyed
     * or finishing, then drops destroyed or finishing entries. associate keeps the order, so
     * survivors stay in insertion order.
     */
    fun trackActivity(activity: Activity) {
        runCatching {
            // A missing key gives null, and null != false is true, so an untracked class is added.
            // A live tracked instance gives false and stays, so a second live activity of the same
            // class is not stored. Replacing a dead entry keeps the key's original slot in the
            // LinkedHashMap, so the new activity is not moved to the end.
            if (activityMap[activity.javaClass.name]?.let { it.isDestroyed || it.isFinishing } != false) {
                activityMap[activity.javaClass.name] = activity
            }
            val filteredMap = activityMap
                .entries
                .filter { it.value != null && !it.value?.isDestroyed!! && !it.value?.isFinishing!! }
                .associate { it.key to it.value!! }
            // Clearing and refilling keeps the same map object that getDisplayFor and
            // showUpdateDialog read.
            activityMap.clear()
            activityMap.putAll(filteredMap)
        }
    }

    suspend fun showResumeAdsAsync() {

        var activity: Activity? = null
        // Every early return below leaves adLoading unchanged. Only a request that passes all
        // checks sets it and starts loadAndShowOpenAds.
        val enableShowResumeAds = IkmSdkController.mEnableShowResumeAds
        if (!enableShowResumeAds) {
            SdkLog.logDebugIfEnabled("sdkLifecycle,enableShowAds=${enableShowResumeAds}")
            return
        }

        val isActivityDisplayEnabled = SdkHelper.isEnabled()
        if (isActivityDisplayEnabled) {
            SdkLog.logDebugIfEnabled("sdkLifecycle,onHandleFirstAd running 1")
            return
        }

        val showResumeAdsDelay = IkmSdkController.delayHandlerShowResumeAds
        // Delays of 200 or less are skipped, so 150 continues at once while 500 waits 500 ms
        // before the activity lookup.
        if (showResumeAdsDelay > 200) {
            delay(showResumeAdsDelay)
        }

        activity = withContext(Dispatchers.Default) { fetchCurrentActivity() }

        // Checked a second time because the state can change during the delay and the background
        // lookup.
        if (SdkHelper.isEnabled()) {
            SdkLog.logDebugIfEnabled("sdkLifecycle,onHandleFirstAd running 2")
            return
        }

        if (activity == null) {
            SdkLog.logDebugIfEnabled("sdkLifecycle,no activity found")
            return
        }

        val isExcluded = withContext(Dispatchers.Default) { IsActivityExcluded(activity).isExcluded() }

        if (isExcluded) {
            SdkLog.logDebugIfEnabled("sdkLifecycle, activity show resume ads not valid:$activity")
            return
        }

        // A second request while a load is in progress returns here until resetLoadingAds clears
        // the flag.
        if (adLoading) {
            SdkLog.logDebugIfEnabled("sdkLifecycle, LoadingAds")
            return
        }

        adLoading = true
        openAdsCallback?.onAdLoading()
        SdkLog.logDebugIfEnabled("sdkLifecycle,start showing")

        val baseController = SDKBaseController.getInstance()
        val delayTime = IkmSdkController.delayTimeShowShowResumeAds
        val openAdResumeTrackingScreen = SDKBaseController.getInstance().openAdResumeTrackingScreen

        // A blank tracking screen name, such as "" or "  ", is replaced with "in_app", and the
        // configured delayTimeShowShowResumeAds is passed on unchanged.
        baseController.loadAndShowOpenAds(
            activity,
            delayTime,
            openAdResumeTrackingScreen.ifBlank {
                "in_app"
            },
            ResumeAdsCallback()
        )
    }

}
