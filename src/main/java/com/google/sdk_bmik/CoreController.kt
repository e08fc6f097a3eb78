/*
 * Connects Firebase Remote Config to a local ad repository and to the open, interstitial, banner,
 * native and rewarded ad controllers, which it creates or adopts as process-wide singletons. A
 * host calls firstInitData to build the repository and load its cache, then initConfig to create
 * the Remote Config client and its realtime listener, then initAdsConfig to create the controllers
 * and start the first fetch. Fetch results go through getAllRemoteConfig into remoteConfigData,
 * and realtime updates go through onUpdateRemoteConfig, which writes each changed key into the
 * repository, preferences or fields. Getters read back through callbacks launched on the
 * Main-bound scope. lastRemoteFetch is shared state that throttles later fetches and update
 * handling.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.Context
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.core.`CoreController$onUpdateRemoteConfig$10$listOpenDefaultDto$1`
import com.meltato.android.sdk.core.`CoreController$onUpdateRemoteConfig$11$listAdsRewarded$1`
import com.meltato.android.sdk.core.`CoreController$onUpdateRemoteConfig$12$listUser$1`
import com.meltato.android.sdk.core.`CoreController$onUpdateRemoteConfig$13$listAdsBanner$1`
import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.dialogs.SDKDialogLoading
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.listener.IKRemoteConfigCallback
import com.meltato.android.sdk.listener.keep.SDKNewVersionUpdateCallback
import com.meltato.android.sdk.model.db.CommonAdsDatabase
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.CacheDto
import com.meltato.android.sdk.model.dto.CommonAdsAction
import com.meltato.android.sdk.model.dto.FirstAdsType
import com.meltato.android.sdk.model.dto.FullAdsDto
import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OtherAdsDto
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.ScreenAds
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto
import com.meltato.android.sdk.model.dto.UserBillingDetail
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Subclasses provide the interstitial, rewarded and open-failure behaviour. Every other step runs
 * here on one shared coroutine scope.
 */
abstract class CoreController {

    companion object {
        const val BLOCK_TIME_FORGE_UPDATE = 300L
        /**
         * Compared in seconds in checkUpdateCache, where the cached time is set against
         * currentTimeMillis()/1000, so a forced cache update needs more than 30 s to pass.
         */
        const val BLOCK_TIME_FORGE_UPDATE_CACHE = 30L
        const val BLOCK_TIME_SHOW_FULL_ADS = 100L
        const val TAG_LOG = "CoreController_"
        /**
         * In milliseconds. checkUpdateCache and onUpdateRemoteConfig do nothing within 60 s of
         * lastRemoteFetch.
         */
        const val TIME_UPDATE_CONFIG = 60000L
    }

    val mEnableReloadRewardedAds = false
    /**
     * Set by initConfig or lazily by fetchNewRemoteConfigData. Until then every call on it is a
     * safe call and does nothing.
     */
    internal var mRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Set only by firstInitData. getAdsRepository falls back to the shared AdsRepository.instance
     * while it is null.
     */
    private var mRepository: AdsRepository? = null
    /**
     * Cleared when checkUpdateRemoteConfig or checkUpdateCache starts a fetch and set again once
     * getAllRemoteConfig has copied the values. initAdsConfig reads it to finish the timer early.
     */
    internal var fetchFlag = false
    internal var isDataFromRemote = false
    private var enableRewarded = false
    /**
     * When true, checkAvailableFirstAds always passes false as the first isAdReady argument,
     * whatever adsScreen the caller gave.
     */
    internal var disableFirstAds = false
    /**
     * Wall-clock milliseconds of the last fetchAndActivate started here. At 0 the first throttle
     * check always passes.
     */
    private var lastRemoteFetch = 0L
    internal var lastCheckTime = 0L
    internal var lastConfigFetchTime = 0L
    var bmSdkDm = false
        internal set
    var mDisableSdkAnalytics = false
        internal set
    internal var loadingDialog: SDKDialogLoading? = null
    /**
     * When true, loadFirstAds skips the stored default open-ad list and passes null instead. Set
     * by the data_sdk_local "empty" value or by the bm_sdk_local key.
     */
    internal var bmSdkLocal = false
    /**
     * Parsed from other_ads_config. The getOther* methods fall back to the backup units while it
     * is null or its unit is blank.
     */
    internal var otherAds: OtherAdsDto? = null
    /**
     * Re-entry guard for getRemoteData. It is set before OnRemoteConfigFetchedLambda is launched,
     * so a second success while it is set is dropped.
     */
    internal var onFetchConfig = false
    internal var lastTimeValue = 0L
    internal var interAdsController: InterAdsController? = null
    private var bannerAdsController: BannerAdsController? = null
    private var nativeAdsController: NativeAdsController? = null
    private var openAdsController: AppOpenController? = null
    private var rewardAdsController: RewardedManager? = null
    internal var remoteConfigTimer: RemoteConfigTimer? = null
    internal var commonAdsListener: CommonAdsListener? = null
        private set
    var onDataInitSuccessListener: CommonAdsAction? = null
    var onDataGetSuccessListener: ((isSuccess: Boolean) -> Unit)? = null
    var mLastTimeShowOpenAds = 0L

    // Open-ad show state, read and cleared by CoreOpenAdsShowListener; the first-open listeners are
    // set by SDKBaseController.startWithActivity
    @JvmField
    var isOpenAdShowing = false
    @JvmField
    var openAdsFailListener: CommonAdsListener? = null
    var firstOpenAppListener: FirstOpenAppListener? = null

    // Ad units used when the remote config gives none
    internal var adsConfigBannerBackup =
        BackUpAdsDto(
            AdsName.AD_MOB.value,
            NativeAdLoader.decode("V2bNaARhAU61pZy3sb/WJ6Xzw2b5mbyklJo19MmtOcp8cHB+xF78ZBrlhta3QGaE")
        )
    internal var adsConfigNativeBackup =
        BackUpAdsDto(
            AdsName.AD_MOB.value,
            NativeAdLoader.decode("V2bNaARhAU61pZy3sb/WJ2RS7XaYk40E34TI9VmswePvkCgmfNzvQUUwzEzN1DW9")
        )
    internal var adsConfigNativeBannerBackup =
        BackUpAdsDto(
            AdsName.AD_MOB.value,
            NativeAdLoader.decode("V2bNaARhAU61pZy3sb/WJ2RS7XaYk40E34TI9VmswePvkCgmfNzvQUUwzEzN1DW9")
        )
    /**
     * onUpdateRemoteConfig replaces this only when backup_full_ads_config parses with both a
     * non-blank unit and a non-blank network.
     */
    internal var adsConfigFullBackup =
        BackUpAdsDto(
            AdsName.AD_MOB.value,
            NativeAdLoader.decode("V2bNaARhAU61pZy3sb/WJ1fgSPVKjSn260aSB+giCD8cTw9jRpNS/QYSuJAnm9or")
        )
    internal var adsConfigOpenBackup =
        BackUpAdsDto(
            AdsName.AD_MOB.value,
            NativeAdLoader.decode("V2bNaARhAU61pZy3sb/WJyFWwJPvTPh4Gpp0qwKScFpSFv3NuFBtJPwk6O52pVWh")
        )
    internal var adsConfigRewardBackup =
        BackUpAdsDto(
            AdsName.AD_MOB.value,
            NativeAdLoader.decode("V2bNaARhAU61pZy3sb/WJ2vQQJGW5RoBqAbEklvrQLFBiXs16W5W0und/cOISGsf")
        )

    var mCurrentBannerScreen = ""
    var mCurrentBannerScreenPath = ""
    var mCurrentBannerAdsName: AdsName = AdsName.AD_MOB
    /**
     * Set true by both initConfig and initAdsConfig.
     */
    internal var initFlag: Boolean = true
    /**
     * Starts at BLOCK_TIME_SHOW_FULL_ADS. onUpdateRemoteConfig overwrites it from
     * block_time_show_full_ads and also stores it through setBlockTimeFillAds.
     */
    internal var mBlockTimeShowFullAds = BLOCK_TIME_SHOW_FULL_ADS
    var mExitScreenGetNativeAds = "home"
    /**
     * checkFirstAdsType refreshes it from getFirstAdsType and turns a blank value into "open".
     * checkAvailableFirstAds sends any value other than FirstAdsType.OPEN_AD.value to the
     * interstitial path first.
     */
    var firstAdsType = "open"
        private set
    /**
     * Filled by Gson from other_config_data, so JSON numbers arrive as Double and nested objects
     * as maps. A blank value in getDefaultXmlCustom leaves the previous map in place.
     */
    var mOtherConfig: HashMap<String, Any> = HashMap()
        internal set
    /**
     * The SupervisorJob keeps a failing child from cancelling its siblings. Launches without a
     * dispatcher run on Main.
     */
    internal val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * When false, containsAdActivity reports no ad activity, so only the inter and open
     * controllers decide isAnOtherAdsShowing.
     */
    private var enableHandleActivityAds = true
    /**
     * Read from update_app_config on each successful getRemoteData. checkUpdateApp treats any
     * non-blank value as an available update.
     */
    internal var updateAppConfig = ""
    // Steps the helper classes call.
    internal fun dataInitSuccess() = DataInitSuccessCoroutine(this).run()
    internal suspend fun loadDataTask() = InitSuccessActionRunner(this).run()
    // The first-ad step the resumed ShowAdsContinuation runs.
    internal fun showAds(activity: Activity?, continuation: ShowAdsContinuation) = scope.launch {
        (activity ?: continuation.activity)?.let { (continuation.manager ?: this@CoreController).loadFirstAds(it) }
        // Runs after loadFirstAds returns, or at once when neither the argument nor the
        // continuation holds an activity, so onDone fires in both cases.
        continuation.onDone?.invoke()
    }

    /**
     * Only OPEN_AD and FULL_AD trigger a load, and FULL_AD always loads for the in-app screen.
     * Every other type is ignored.
     */
    internal fun loadAdsOfType(type: AdsType) {
        when (type) {
            AdsType.OPEN_AD -> getOpenAdsController()?.loadAds()
            AdsType.FULL_AD -> loadInterstitialAds(ScreenAds.IN_APP.value)
            else -> {}
        }
    }
    /**
     * Holds Remote Config values whose keys are not SDK keys from AdsConfigKeys.
     * getAllRemoteConfig writes it from Dispatchers.Default, and onUpdateRemoteConfig saves it to
     * preferences.
     */
    val remoteConfigData = ConcurrentHashMap<String, SdkRemoteConfigDto>()
    var openAdResumeTrackingScreen = "in_app"

    /**
     * By default isContainAutoReload is the screen string itself.
     */
    abstract fun loadInterstitialAds(
        screen: String,
        screenAds: ScreenAds = ScreenAds.IN_APP,
        isContainAutoReload: String = screen,
        isContainHighFloor: Boolean = true,
        isForceReload: Boolean = true,
    )

    abstract fun onOpenAdsLoadFail()

    abstract fun loadRewardedAds(activity: Activity, screenShow: String)

    /**
     * Entries are class-name fragments. containsAdActivity matches them case-insensitively against
     * the running activities.
     */
    fun addContainAdActivity(activityName: String) {
        SdkHelper.containAdActivities.add(activityName)
    }

    fun removeContainAdActivity(activityName: String) {
        SdkHelper.containAdActivities.remove(activityName)
    }

    /**
     * In interstitial mode, adsShowingNext(true) is handed to isReady as its fail callback and
     * onAdsShowing as its success callback. For example, if the inter ad is not ready and
     * isForceReload is false, false is returned. If isForceReload is true, the result comes from
     * the open controller's isAdReady(false, false, false). In open mode, a ready open ad calls
     * onAdsShowing and returns true; otherwise adsShowingNext(true) runs and false is returned.
     */
    fun checkAvailableFirstAds(
        adsScreen: Boolean = false,
        isAutoReload: Boolean = false,
        isContainHighFloor: Boolean = false,
        isForceReload: Boolean = false,
        onAdsShowing: (() -> Unit)? = null,
        adsShowingNext: ((Boolean) -> Unit)? = null
    ): Boolean {
        SdkLog.log("CoreController_ checkReadyFullOrOpenAds,checkReadyFullOrOpenAds start")
        if (firstAdsType != FirstAdsType.OPEN_AD.value) {
            val isReadyInterAds = isInterstitialAdReady(
                onAdsShowing,
                {
                    adsShowingNext?.invoke(true)
                }
            )
            return if (isReadyInterAds || !isForceReload) {
                isReadyInterAds
            } else {
                getOpenAdsController()?.isAdReady(false, false, false) ?: false
            }
        } else {
            if (getOpenAdsController()?.isAdReady(
                    if (disableFirstAds) false else adsScreen,
                    isAutoReload,
                    isContainHighFloor
                ) == true
            ) {
                onAdsShowing?.invoke()
                return true
            }
            adsShowingNext?.invoke(true)
            return false
        }
    }

    /**
     * When activity is null the coroutine returns and function is never called. Otherwise function
     * gets validNewDataUpdate, which is true once per new version code.
     */
    fun checkNewVersionAppUpdate(activity: Activity? = null, function: ((Boolean) -> Unit)? = null) {
        scope.launch(Dispatchers.Main) {
            if (activity == null) return@launch
            function?.invoke(validNewDataUpdate())
        }
    }

    @Deprecated(
        message = "Please use new function checkUpdateApp(callbackUpdate: SDKNewVersionUpdateCallback?)",
        replaceWith = ReplaceWith(expression = "checkUpdateApp(callbackUpdate)")
    )
    fun checkUpdateApp(activity: Activity? = null, function: ((Boolean) -> Unit)? = null) {
        scope.launch(Dispatchers.Main) {
            // A null activity ends the coroutine before the check, so function is not called.
            if (activity == null) return@launch
            // After 3 s, shows the update dialog when UpdateAppChecker finds an update and no other
            // ad is showing; function gets the result either way.
            CheckUpdateAppCoroutine(this@CoreController, activity, function).run()
        }
    }

    /**
     * Compares the stored KEY_CURRENT_VERSION_CODE with the running version and stores the new one
     * when they differ. For example, stored "41" with app version 42 stores "42" and returns true,
     * and the next call returns false. The first run, with nothing stored, also returns true.
     */
    internal fun validNewDataUpdate(): Boolean {
        val versionCode = IkmSdkUtils.getVersionApp(SDKBaseApplication.getInstance()?.applicationContext).toString()
        if (SdkPreferences.instance == null) {
            SdkPreferences.instance = SdkPreferences()
        }
        return if (SdkPreferences.getString("KEY_CURRENT_VERSION_CODE", "") != versionCode) {
            if (SdkPreferences.instance == null) {
                SdkPreferences.instance = SdkPreferences()
            }
            SdkPreferences.putString("KEY_CURRENT_VERSION_CODE", versionCode)
            true
        } else {
            false
        }
    }

    /**
     * blockTime is in milliseconds since lastRemoteFetch; for example, blockTime 60000 with the
     * last fetch 20 s ago returns at once. A failed or cancelled task leaves fetchFlag false, and
     * only exceptions thrown while starting the fetch are logged.
     */
    fun checkUpdateRemoteConfig(context: Context, blockTime: Long) {
        if ((System.currentTimeMillis() - lastRemoteFetch) < blockTime) {
            return
        }
        SdkLog.log("CoreController_ RemoteConfig fetchAndActivate checkUpdateRemoteConfig")
        try {
            fetchFlag = false
            lastRemoteFetch = System.currentTimeMillis()
            val mFirebaseRemoteConfig = mRemoteConfig?.fetchAndActivate()
            mFirebaseRemoteConfig?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    SdkLog.log("CoreController_ RemoteConfig checkUpdateRemoteConfig success")
                    scope.launch(Dispatchers.Main) {
                        getAllRemoteConfig {
                            fetchFlag = true
                        }
                    }
                }
            }
            SdkLog.log("CoreController_ RemoteConfig checkUpdateRemoteConfig start")
        } catch (e: Exception) {
            SdkLog.log("CoreController_ RemoteConfig checkUpdateRemoteConfig, error:${e.message}")
        }
    }

    /**
     * Returns as soon as the copy is launched, not when it ends. onDone runs on a
     * Dispatchers.Default thread after every non-SDK key is copied. Keys that have disappeared
     * from Remote Config stay in remoteConfigData.
     */
    internal suspend fun getAllRemoteConfig(onDone: () -> Unit) {
        scope.launch(Dispatchers.Default) {
            mRemoteConfig?.all?.forEach { (key, value) ->
                if (!AdsConfigKeys.getConfigKeys().contains(key)) {
                    remoteConfigData[key] = SdkRemoteConfigDto(value)
                }
            }
            onDone()
        }
    }

    /**
     * This loads the bundled ik_sdk_config defaults into the cache, then restores the map saved by
     * onUpdateRemoteConfig as Firebase defaults, so last session's values can be read before a new
     * fetch completes. A missing or malformed saved string gives an empty default map.
     */
    internal suspend fun getDefaultXml(context: Context) {
        SdkLog.log("getDefaultXml running")
        getAdsRepository()?.loadRemoteConfig(LoadDefaultConfig(context).execute())
        getDefaultXmlCustom()
        val defaultJson = withContext(Dispatchers.IO) {
            runCatching {
                // SdkPreferences gives "" when nothing was saved, JSONObject("") throws, and
                // getOrDefault turns that into an empty object, so no defaults are set.
                JSONObject(SdkPreferences.getString("RemoteConfigData", ""))
            }.getOrDefault(JSONObject())
        }
        scope.launch(Dispatchers.Default) {
            val defaults = HashMap<String, Any>()
            defaultJson.keys().forEach { key ->
                defaults[key] = defaultJson.get(key)
            }
            mRemoteConfig?.setDefaultsAsync(defaults)
        }
    }

    /**
     * A blank or missing other_config_data leaves mOtherConfig unchanged. A malformed value throws
     * out of this function, because the Gson call is not wrapped here.
     */
    internal suspend fun getDefaultXmlCustom() {
        SdkLog.log("getDefaultXmlCustom running")
        withContext(Dispatchers.Default) {
            mRemoteConfig?.getString("other_config_data")?.takeIf { it.isNotBlank() }?.let {
                mOtherConfig = Gson().fromJson<HashMap<String, Any>>(it, HashMap::class.java)
            }
        }
        SdkLog.log("getDefaultXmlCustom done")
    }

    /**
     * Returns null before firstInitData and before any other code sets the shared instance.
     * Callers then get null or empty results.
     */
    internal fun getAdsRepository(): AdsRepository? {
        return mRepository ?: AdsRepository.instance
    }

    /**
     * The callback gets a snapshot ArrayList of remoteConfigData after the copy. Both onDone and
     * onFail can run off the main thread: onDone runs on Dispatchers.Default and onFail runs in
     * the Task listener.
     */
    fun fetchNewRemoteConfigData(callback: IKRemoteConfigCallback) {
        if (mRemoteConfig == null) {
            mRemoteConfig = Firebase.remoteConfig
        }
        mRemoteConfig?.fetchAndActivate()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                scope.launch {
                    getAllRemoteConfig {
                        callback.onDone(ArrayList(remoteConfigData.values))
                    }
                }
            } else if (task.isCanceled) {
                // A failed task is reported by the failure listener below; a cancelled task,
                // which that listener never sees, is reported here.
                callback.onFail()
            }
        }?.addOnFailureListener {
            callback.onFail()
        }
    }

    /**
     * Must run before the repository-backed getters return data. initOpenAds runs at the end and
     * needs the application context from SDKBaseApplication.
     */
    fun firstInitData(context: Context) {
        SdkLog.log("CoreController_ firstInitData start")
        var repository = AdsRepository.instance
        if (repository == null) {
            // Double-checked creation under the companion lock, so concurrent first calls build a
            // single AdsRepository and its database.
            repository = synchronized(AdsRepository) {
                if (AdsRepository.instance == null) {
                    val database = CommonAdsDatabase.getInstance(context)
                    AdsRepository.instance = AdsRepository(database.commonAdsDao())
                }
                AdsRepository.instance
            }
        }
        mRepository = repository
        // The cache (the bundled defaults when it is incomplete) is loaded asynchronously. initOpenAds
        // below runs without waiting for it.
        scope.launch(block = RunOnIoLambda(this, context))
        initOpenAds()
    }

    /**
     * Adopts the shared BannerAdsController.instance, or creates one and publishes it, then keeps
     * it cached here.
     */
    fun getBannerAdsController(): BannerAdsController? {
        if (bannerAdsController == null) {
            bannerAdsController = BannerAdsController.instance ?: BannerAdsController().also {
                BannerAdsController.instance = it
            }
        }
        return bannerAdsController
    }

    /**
     * The lookup runs in a coroutine on Main, and callbackDone receives its result there.
     */
    fun getBannerAdsDetailDto(
        screen: String,
        adsName: AdsName,
        callbackDone: (adsDetail: AdsDetail?) -> Unit
    ) {
        scope.launch(Dispatchers.Main) {
            LoadNamedBannerAdCoroutine(this@CoreController, screen, callbackDone, adsName).run()
        }
    }

    /**
     * callbackDone runs on Main and receives null when there is no repository or no banner config
     * for the screen.
     */
    fun getBannerAdsDto(screen: String, callbackDone: (adsConfig: BannerAdsDto?) -> Unit) {
        scope.launch(Dispatchers.Main) {
            val bannerDto = getAdsRepository()?.getBannerAds(screen)
            callbackDone.invoke(bannerDto)
        }
    }

    /**
     * The floor config is produced by LoadBannerFloorCoroutine, which also delivers it to
     * callbackDone.
     */
    fun getBannerBidAds(callbackDone: (bannerBidAdsDto: BannerFloorAdsDto?) -> Unit) {
        scope.launch(Dispatchers.Main) {
            LoadBannerFloorCoroutine(this@CoreController, callbackDone).invoke()
        }
    }

    /**
     * callbackDone runs on Main with the repository's collapse banner entry, or null without a
     * repository.
     */
    fun getCollapseBannerBidAds(callbackDone: (bannerBidAdsDto: BannerAdsDto?) -> Unit) {
        scope.launch(Dispatchers.Main) {
            val bannerDto = getAdsRepository()?.getCollapseBannerBidAds()
            callbackDone.invoke(bannerDto)
        }
    }

    /**
     * Runs GetBannerAdDetailLambda on Main for the given screen and network. Unlike
     * getBannerAdsDetailDto, it goes through a lambda object rather than a coroutine class.
     */
    fun getCustomNativeAdsDetailDto(
        screen: String,
        adsName: AdsName,
        callbackDone: (adsDetail: AdsDetail?) -> Unit
    ) {
        scope.launch(Dispatchers.Main, block = GetBannerAdDetailLambda(this, screen, callbackDone, adsName))
    }

    /**
     * A listener is built on every first call, but an existing shared InterAdsController wins,
     * so its original listener stays in place.
     */
    fun getInterAdsController(): InterAdsController? {
        if (interAdsController == null) {
            val listener = InterstitialAdListener(this)
            interAdsController = synchronized(InterAdsController) {
                InterAdsController.instance ?: InterAdsController(listener).also {
                    InterAdsController.instance = it
                }
            }
        }
        return interAdsController
    }

    /**
     * callbackDone runs on Main with the stored inter floor config, or null without a repository.
     */
    fun getInterFloorAds(callbackDone: (interFloorAdsDto: InterFloorAdsDto?) -> Unit) {
        scope.launch(Dispatchers.Main) {
            val interFloorDto = getAdsRepository()?.getInterFloorAds()
            callbackDone.invoke(interFloorDto)
        }
    }

    /**
     * AdListLoader reads the billing list and hands it to function from a Main-dispatched
     * coroutine.
     */
    fun getListUserBilling(function: ((listBilling: List<UserBillingDetail>) -> Unit)?) {
        scope.launch {
            AdListLoader(this@CoreController, function).load()
        }
    }

    /**
     * Can still return null when no application context is available, and then every later call
     * retries initOpenAds.
     */
    fun getOpenAdsController(): AppOpenController? {
        if (openAdsController == null) {
            initOpenAds()
        }
        return openAdsController
    }

    fun getOpenAds(callbackDone: (openAdsDetails: OpenAdsDetails?) -> Unit) {
        scope.launch(Dispatchers.Main) {
            val openAdsDto = getAdsRepository()?.cacheOpenAds()
            callbackDone.invoke(openAdsDto)
        }
    }

    /**
     * callbackDone runs on Main with the stored default open-ad details, or null without a
     * repository.
     */
    fun getOpenDefaultAds(callbackDone: (openAdsDefault: OpenAdsDefaultDetails?) -> Unit) {
        scope.launch(Dispatchers.Main) {
            val openAdsDefault = getAdsRepository()?.getOpenAdsDefault()
            callbackDone.invoke(openAdsDefault)
        }
    }

    /**
     * The list returned by getOpenAdsDefaultList is not passed on. function runs only after that
     * call returns.
     */
    fun getOpenDf(function: (() -> Unit)?) {
        scope.launch {
            getAdsRepository()?.getOpenAdsDefaultList()
            function?.invoke()
        }
    }

    /**
     * When otherAds or its banner is null, the adUnitId check gives null, which counts as blank,
     * so the backup is returned. For example, a remote unit of "" also falls back, and any
     * non-blank unit returns the remote entry. The getOther* methods below follow the same rule
     * for their own ad format.
     */
    fun getOtherBannerAds(): BackUpAdsDto {
        return (if (otherAds?.otherBanner?.adUnitId("").isNullOrBlank()) adsConfigBannerBackup else otherAds?.otherBanner
            ?: adsConfigBannerBackup)
    }

    fun getOtherFullAds(): BackUpAdsDto {
        return (if (otherAds?.otherFull?.adUnitId("").isNullOrBlank()) adsConfigFullBackup else otherAds?.otherFull
            ?: adsConfigFullBackup)
    }

    fun getOtherNativeAds(): BackUpAdsDto {
        return (if (otherAds?.otherNative?.adUnitId("")
                .isNullOrBlank()
        ) adsConfigNativeBackup else otherAds?.otherNative ?: adsConfigNativeBackup)
    }

    fun getOtherNativeBannerAds(): BackUpAdsDto {
        return (if (otherAds?.otherNativeBanner?.adUnitId("")
                .isNullOrBlank()
        ) adsConfigNativeBannerBackup else otherAds?.otherNativeBanner ?: adsConfigNativeBannerBackup)
    }

    fun getOtherOpenAds(): BackUpAdsDto {
        return (if (otherAds?.otherOpen?.adUnitId("").isNullOrBlank()) adsConfigOpenBackup else otherAds?.otherOpen
            ?: adsConfigOpenBackup)
    }

    fun getOtherReward(): BackUpAdsDto {
        return (if (otherAds?.otherReward?.adUnitId("").isNullOrBlank()) adsConfigRewardBackup else otherAds?.otherReward
            ?: adsConfigRewardBackup)
    }

    /**
     * notifyAdsShowFail clears this after one report.
     */
    internal fun setCommonAdsListener(listener: CommonAdsListener?) {
        commonAdsListener = listener
    }

    fun setEnableHandleActivityAds(enable: Boolean) {
        enableHandleActivityAds = enable
    }

    /**
     * Only gates creation in getRewardAdsController. A controller created earlier is still
     * returned after rewards are disabled.
     */
    fun setEnableRewarded(enable: Boolean) {
        enableRewarded = enable
    }

    /**
     * Returns null until rewards are enabled and an activity is supplied, and after that the
     * cached controller. The counter starts at 2 and is shared with RewardAdReloadListener.
     */
    fun getRewardAdsController(activity: Activity? = null): RewardedManager? {
        SdkLog.logInfo("RewardAdsController,mEnableRewarded:$enableRewarded")
        if (enableRewarded) {
            if (rewardAdsController == null && activity != null) {
                val count = Ref.IntRef().apply {
                    this.element = 2
                }
                val listener = RewardAdReloadListener(
                    count,
                    this,
                    activity
                )
                rewardAdsController = synchronized(RewardedManager) {
                    RewardedManager.instance ?: RewardedManager(listener).also {
                        RewardedManager.instance = it
                    }
                }
            }
        }
        return rewardAdsController
    }

    /**
     * Same adopt-or-create pattern as getBannerAdsController, with no lock around it.
     */
    fun getNativeAdsController(): NativeAdsController? {
        if (nativeAdsController == null) {
            nativeAdsController = NativeAdsController.instance ?: NativeAdsController().also {
                NativeAdsController.instance = it
            }
        }
        return nativeAdsController
    }

    /**
     * Overload that looks up the screen's entry without naming a network, through
     * LoadBannerAdCoroutine.
     */
    fun getNativeAdsDetailDto(
        screen: String,
        callbackDone: (adsDetail: AdsDetail?) -> Unit
    ) {
        scope.launch(Dispatchers.Main) {
            LoadBannerAdCoroutine(this@CoreController, screen, callbackDone).run()
        }
    }

    /**
     * Overload that passes an ad network name to BannerAdsDetailLambda along with the screen.
     */
    fun getNativeAdsDetailDto(
        screen: String,
        adsName: AdsName,
        callbackDone: (adsDetail: AdsDetail?) -> Unit
    ) {
        scope.launch(Dispatchers.Main) {
            BannerAdsDetailLambda(this@CoreController, screen, callbackDone, adsName)()
        }
    }

    /**
     * Gives an empty list when there is no repository or when the IO query returns null, so
     * callers never receive null.
     */
    suspend fun getListUserBilling(): List<UserBillingDetail> {
        val repository = getAdsRepository() ?: return ArrayList()
        return withContext(Dispatchers.IO) { QueryUserBillingDetailsCoroutine(repository)() } ?: ArrayList()
    }

    /**
     * Asks only the open controller when the first ad type is open and that controller exists.
     * Otherwise it also checks the interstitial controller and the foreground ad activities.
     */
    fun isAdsShowing(): Boolean {
        return if (firstAdsType == AdsType.OPEN_AD.value && openAdsController != null) {
            getOpenAdsController()?.isShowing() ?: false
        } else {
            isAnOtherAdsShowing()
        }
    }

    /**
     * Does nothing while any ad is showing. After one report the listener is cleared, so each
     * listener hears about the failure at most once.
     */
    internal fun notifyAdsShowFail() {
        if (isAdsShowing()) return
        SdkLog.log("CoreController_ onAdsShowFail 1151")
        commonAdsListener?.onAdsShowFail(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
        commonAdsListener = null
    }

    /**
     * firstAdsType is refreshed from preferences before loading. openAdsController.loadAds below
     * does not wait for the launched CoreInitFirstAdsAction (the start interstitial, or loadFirstAds).
     */
    fun initActionFirstAds(activity: Activity) {
        checkFirstAdsType()
        scope.launch(Dispatchers.Main) {
            CoreInitFirstAdsAction(this@CoreController, activity).initFirstAds()
        }
        openAdsController?.loadAds()
    }

    /**
     * Tries the repository up to three times, 500 ms apart, so it waits at most about 1 s for the
     * cache. Between tries it re-reads the saved remote time. That value is non-blank once
     * onUpdateRemoteConfig has stored open_ads_config.
     */
    internal suspend fun loadFirstAds(activity: Activity) {
        var lastTimeRemote = ""
        runCatching {
            lastTimeRemote = SdkPreferences.getString("last_time_get_remote_config_pf", "")
        }
        // A non-blank saved time means open-ad data has come from Remote Config at least once.
        var dataFromRemote = lastTimeRemote.isNotBlank()
        SdkLog.log("CoreController_ initActionFirstAds get cache first=$dataFromRemote")
        // Re-reads the saved remote fetch time before each retry
        val refreshRemoteState = {
            runCatching {
                lastTimeRemote = SdkPreferences.getString("last_time_get_remote_config_pf", "")
            }
            dataFromRemote = lastTimeRemote.isNotBlank()
        }
        // In local mode only the open details are awaited, the default list is passed as null, and
        // isDataFromRemote is not updated.
        if (bmSdkLocal) {
            var openAdsDetails = getAdsRepository()?.cacheOpenAds()
            if (openAdsDetails == null) {
                delay(500L)
                refreshRemoteState()
                openAdsDetails = getAdsRepository()?.cacheOpenAds()
                if (openAdsDetails == null) {
                    delay(500L)
                    refreshRemoteState()
                    openAdsDetails = getAdsRepository()?.cacheOpenAds()
                }
            }
            SdkLog.log("initActionFirstAds disableDataLocal mRepository=${getAdsRepository() == null},openAdsDto=$openAdsDetails")
            SdkLog.log("initActionFirstAds disableDataLocal loadOpenAds start")
            getOpenAdsController()?.loadFirstOpenAds(activity, openAdsDetails, null)
            return
        }
        // An empty list counts the same as null, so an empty stored list also causes the retries.
        var openAdsList = getAdsRepository()?.getOpenAdsDefaultList()
        if (openAdsList.isNullOrEmpty()) {
            delay(500L)
            refreshRemoteState()
            openAdsList = getAdsRepository()?.getOpenAdsDefaultList()
            if (openAdsList.isNullOrEmpty()) {
                delay(500L)
                refreshRemoteState()
                openAdsList = getAdsRepository()?.getOpenAdsDefaultList()
            }
        }
        SdkLog.log("CoreController_ initActionFirstAds start dataFromRemote=$dataFromRemote")
        // Updated only here, after the retries, so it reflects the last read of the saved time.
        isDataFromRemote = dataFromRemote
        val openAdsDetails = getAdsRepository()?.cacheOpenAds()
        SdkLog.log("initActionFirstAds mRepository=${getAdsRepository() == null},openAdsDto=$openAdsDetails")
        SdkLog.log("initActionFirstAds loadOpenAds start")
        getOpenAdsController()?.loadFirstOpenAds(activity, openAdsDetails, openAdsList)
    }

    /**
     * Loads one in-app open ad for the "start" screen from the stored open details. The activity
     * argument plays no part in choosing the ad.
     */
    internal suspend fun loadSecondTimeFirstOpenAds(activity: Activity?) {
        val openAdsDetails = getAdsRepository()?.cacheOpenAds()
        if (openAdsDetails != null) {
            SdkLog.log("loadSecondTimeFirstOpenAds loadOpenAds start")
            // This uses only the first bid entry, which is null when itemAds is empty. When no
            // details are stored at all, onOpenAdsLoadFail runs on Main instead.
            getOpenAdsController()?.loadInAppAds(openAdsDetails.itemAds.firstOrNull(), true, "start", true)
        } else {
            scope.launch(Dispatchers.Main) {
                onOpenAdsLoadFail()
            }
        }
    }

    /**
     * A blank stored type falls back to "open", so firstAdsType is never blank after this call.
     */
    private fun checkFirstAdsType() {
        firstAdsType = getFirstAdsType()
        if (firstAdsType.isBlank()) {
            firstAdsType = "open"
        }
        SdkLog.log("FirstAdType, refresh=$firstAdsType")
    }

    /**
     * Throttled by TIME_UPDATE_CONFIG against lastRemoteFetch. A fetch is forced only when the
     * cached CacheDto has forgeUpdate set and more than 30 s have passed. For example, cache time
     * 1000 s and now 1031 s gives 31 > 30, so the update is forced. A blank cache JSON does
     * nothing.
     */
    internal fun checkUpdateCache(activity: Context, isRewardAutoReload: Boolean) {
        if ((System.currentTimeMillis() - lastRemoteFetch) < TIME_UPDATE_CONFIG) {
            return
        }
        SdkLog.log("CoreController_ RemoteConfig fetchAndActivate checkUpdateCache")
        try {
            var isUpdateForge = false
            val jsonData = getCacheAdsDto()
            if (jsonData.isNotBlank()) {
                val currentData = Gson().fromJson(jsonData, CacheDto::class.java)
                val timeCache = getCacheAdsTime()
                val timeCurrent = System.currentTimeMillis() / 1000
                if (currentData.forgeUpdate && (timeCurrent - timeCache) > BLOCK_TIME_FORGE_UPDATE_CACHE) {
                    // Resetting the cache time to -1 makes the next elapsed-time check pass at
                    // once.
                    setCacheAdsTime(-1L)
                    isUpdateForge = true
                    // lastRemoteFetch moves only when a fetch actually starts, so without
                    // isRewardAutoReload the 60 s throttle is not renewed.
                    if (isRewardAutoReload) {
                        fetchFlag = false
                        lastRemoteFetch = System.currentTimeMillis()
                        val mFirebaseRemoteConfig = mRemoteConfig?.fetchAndActivate()
                        mFirebaseRemoteConfig?.addOnCompleteListener {
                            if (it.isSuccessful) {
                                scope.launch(Dispatchers.Main) {
                                    getAllRemoteConfig {
                                        fetchFlag = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
            SdkLog.log("CoreController_ RemoteConfig checkUpdateCache,forgeUpdate=$isUpdateForge")
        } catch (e: Exception) {
            SdkLog.log("CoreController_ RemoteConfig checkUpdateCache, error:${e.message}")
        }
    }

    /**
     * Must run before the other Remote Config methods, which do nothing while mRemoteConfig is
     * null. Realtime update errors are only logged.
     */
    fun initConfig(context: Context) {
        SdkLog.log("CoreController_ initConfig start")
        initFlag = true
        mRemoteConfig = Firebase.remoteConfig
        // An empty settings block keeps Firebase's default fetch settings.
        val configSettings = remoteConfigSettings { }
        mRemoteConfig?.setConfigSettingsAsync(configSettings)

        scope.launch {
            mRemoteConfig?.addOnConfigUpdateListener(object : ConfigUpdateListener {
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    // Each realtime update is activated first, so onUpdateRemoteConfig reads the
                    // new values through getString and getBoolean.
                    mRemoteConfig?.activate()?.addOnCompleteListener {
                        scope.launch {
                            onUpdateRemoteConfig(context, configUpdate)
                        }
                    }
                }

                override fun onError(error: FirebaseRemoteConfigException) {
                    SdkLog.log("CoreController_ updateConfig, error :${error.message}")
                }
            })
        }
    }

    /**
     * The RemoteConfigTimer is finished once per outcome. The complete listener finishes it on
     * success or cancellation, and the failure listener finishes it on failure.
     * onDataGetSuccessListener(true) comes only after getAllRemoteConfig, on a Default thread.
     */
    private fun getRemoteData() {
        runCatching {
            SdkLog.log("CoreController_ RemoteConfig getRemoteData getRemoteData")
            lastRemoteFetch = System.currentTimeMillis()
            val mFirebaseRemoteConfig = mRemoteConfig?.fetchAndActivate()
            mFirebaseRemoteConfig?.addOnCompleteListener { task ->
                if (task.isSuccessful || task.isCanceled) remoteConfigTimer?.onFinish()
                if (task.isSuccessful) {
                    scope.launch(Dispatchers.Main) {
                        getDefaultXmlCustom()
                    }
                    // A missing key gives "", so checkUpdateApp reports no update.
                    updateAppConfig = mRemoteConfig?.getString("update_app_config") ?: ""
                    SdkLog.log("CoreController_ RemoteConfig onFetchSuccess:onFetchConfig=$onFetchConfig")
                    // A success that comes while onFetchConfig is set stops here;
                    // OnRemoteConfigFetchedLambda launches the config load and clears it.
                    if (onFetchConfig) return@addOnCompleteListener
                    onFetchConfig = true
                    scope.launch(block = OnRemoteConfigFetchedLambda(this))
                    scope.launch(Dispatchers.Main) {
                        getAllRemoteConfig {
                            onDataGetSuccessListener?.invoke(true)
                        }
                    }
                } else {
                    // A failed task is reported by the failure listener below; a cancelled
                    // task, which that listener never sees, is reported here.
                    if (task.isCanceled) onDataGetSuccessListener?.invoke(false)
                    SdkLog.log("CoreController_ RemoteConfig fetch fail, ${task.exception?.message}")
                }
            }?.addOnFailureListener {
                onDataGetSuccessListener?.invoke(false)
                remoteConfigTimer?.onFinish()
                SdkLog.log("CoreController_ RemoteConfig fetch error: ${it.message}\n$it")
            }
        }.onFailure {
            // Catches only exceptions thrown while starting the fetch. Task failures arrive
            // through the listeners above.
            onDataGetSuccessListener?.invoke(false)
        }
    }

    /**
     * Applies a realtime update. It stops when configUpdate is null, when the config holds no
     * values, or within 60 s of the last fetch started here; for example, a fetch at t=0 and an
     * update at t=30 s is ignored, while one at t=61 s is applied. Each key below sits in its own
     * runCatching, so a bad value skips only that key. Most keys apply only when listed in
     * updatedKeys.
     */
    internal suspend fun onUpdateRemoteConfig(context: Context, configUpdate: ConfigUpdate?) {
        if (configUpdate == null) return
        if (mRemoteConfig?.all.isNullOrEmpty()) return
        if (System.currentTimeMillis() - lastRemoteFetch < TIME_UPDATE_CONFIG) return
        mRemoteConfig?.all?.let { allValues ->
            for (entry in allValues.entries) {
                runCatching {
                    // Only keys listed in this update that are not SDK keys replace entries in
                    // remoteConfigData. Unchanged keys keep their earlier copies.
                    if (!AdsConfigKeys.getConfigKeys().contains(entry.key) &&
                        configUpdate.updatedKeys.contains(entry.key)
                    ) {
                        remoteConfigData[entry.key] = SdkRemoteConfigDto(entry.value)
                    }
                }
            }
        }
        runCatching {
            // Saves the whole map, not just the changed keys. getDefaultXml restores it as
            // Firebase defaults on the next start.
            SdkPreferences.putString("RemoteConfigData", Gson().toJson(remoteConfigData))
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("disable_show_first_ads")) {
                val disableShowFirstAds = mRemoteConfig?.getBoolean("disable_show_first_ads")
                if (disableShowFirstAds != null) {
                    setShowFirstAdsDisabled(disableShowFirstAds)
                }
            }
        }
        runCatching {
            // A value that does not parse leaves the previous otherAds in place. A parsed one
            // replaces it and pushes its placement and default lists to SdkHelper before saving
            // it.
            if (configUpdate.updatedKeys.contains("other_ads_config")) {
                val data = mRemoteConfig?.getString("other_ads_config") ?: ""
                val otherAdsDto = SDKDataHolder.getObject(data, OtherAdsDto::class.java)
                if (otherAdsDto != null) {
                    otherAds = otherAdsDto
                    SdkLog.logWarn("rmcf othc 1993=${true}")
                    SdkHelper.setPlacementList(otherAds?.otherAd)
                    SdkHelper.setConfigList(otherAds?.otherDfAd)
                    otherAds?.let { getAdsRepository()?.insertOtherAds(it) }
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("first_ads_type")) {
                // A missing key gives "" from getString and is skipped. firstAdsType is the
                // fallback only when mRemoteConfig is null.
                val data = mRemoteConfig?.getString("first_ads_type") ?: firstAdsType
                if (data.isNotBlank()) {
                    setFirstAdsType(data)
                    // Also stored through the package-level setFirstAdsType, alongside this
                    // controller's field.
                    com.google.sdk_bmik.setFirstAdsType(data)
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("block_time_show_full_ads")) {
                // The BLOCK_TIME_SHOW_FULL_ADS fallback applies only when mRemoteConfig is null, because getLong
                // itself never returns null.
                val blockTime = mRemoteConfig?.getLong("block_time_show_full_ads") ?: BLOCK_TIME_SHOW_FULL_ADS
                mBlockTimeShowFullAds = blockTime
                setBlockTimeFillAds(context, blockTime)
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("full_ads_config")) {
                val data = mRemoteConfig?.getString("full_ads_config") ?: ""
                val fullAdsDto = SDKDataHolder.getObject(data, FullAdsDto::class.java)
                if (fullAdsDto != null) {
                    // The parsed config is saved and also handed to the interstitial controller,
                    // which is created here if it does not exist yet.
                    getAdsRepository()?.insertFullAds(fullAdsDto)
                    getInterAdsController()?.fullAds = fullAdsDto
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("open_ads_config")) {
                val data = mRemoteConfig?.getString("open_ads_config") ?: ""
                val openAdsDto = SDKDataHolder.getObject(data, OpenAdsDetails::class.java)
                if (openAdsDto != null) {
                    getAdsRepository()?.saveOpenAdsDetails(openAdsDto)
                    // This timestamp is what loadFirstAds reads to decide whether open data came
                    // from Remote Config.
                    SdkPreferences.putString("last_time_get_remote_config_pf", IkmSdkUtils.getUTCTime())
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("data_sdk_local")) {
                val data = mRemoteConfig?.getString("data_sdk_local") ?: ""
                // The "empty" value clears the stored defaults and switches loadFirstAds to local
                // mode. Any other value is parsed as a list.
                if (data.trim() == "empty") {
                    getAdsRepository()?.deleteOpenAdsDefault()
                    bmSdkLocal = true
                } else {
                    // A value that does not parse gives an empty list, so neither the insert nor
                    // the timestamp happens.
                    val listOpenDefaultDto = SDKDataHolder.getObject(
                        data,
                        `CoreController$onUpdateRemoteConfig$10$listOpenDefaultDto$1`().type
                    ) as ArrayList<Any>? ?: ArrayList()
                    if (listOpenDefaultDto.isNotEmpty()) {
                        getAdsRepository()?.insertOpenAdsDefault(listOpenDefaultDto)
                        // The time is stored in milliseconds when a non-empty default list is
                        // saved.
                        SdkPreferences
                            .putLong("key_time_call_open_default", System.currentTimeMillis())
                        SdkLog.log("CoreController_ onUpdateRemoteConfig insertOpen")
                    }
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("rewarded_ads_config")) {
                val data = mRemoteConfig?.getString("rewarded_ads_config") ?: ""
                val listAdsRewarded = SDKDataHolder.getObject(
                    data,
                    `CoreController$onUpdateRemoteConfig$11$listAdsRewarded$1`().type
                ) as ArrayList<Any>? ?: ArrayList()
                if (listAdsRewarded.isNotEmpty()) {
                    getAdsRepository()?.insertRewardedAds(listAdsRewarded)
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("purchase_user_ignore")) {
                val data = mRemoteConfig?.getString("purchase_user_ignore") ?: ""
                // Plain Gson is used here, so a malformed value throws and runCatching skips the
                // key.
                val listUser: ArrayList<Any> = Gson().fromJson(
                    data,
                    `CoreController$onUpdateRemoteConfig$12$listUser$1`().type
                ) ?: ArrayList()
                if (listUser.isNotEmpty()) {
                    getAdsRepository()?.insertUserIgnore(listUser)
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("banner_ads_config")) {
                val data = mRemoteConfig?.getString("banner_ads_config") ?: ""
                val listAdsBanner = SDKDataHolder.getObject(
                    data,
                    `CoreController$onUpdateRemoteConfig$13$listAdsBanner$1`().type
                ) as ArrayList<Any>? ?: ArrayList()
                if (listAdsBanner.isNotEmpty()) {
                    getAdsRepository()?.insertBannerAds(listAdsBanner)
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("backup_full_ads_config")) {
                val data = mRemoteConfig?.getString("backup_full_ads_config") ?: ""
                val backUpAdsDto = SDKDataHolder.getObject(data, BackUpAdsDto::class.java)
                // Both the unit and the network must be non-blank. The raw string is then
                // persisted through setBackupFullAdsDto.
                if (backUpAdsDto != null &&
                    backUpAdsDto.adUnitId("").isNotBlank() &&
                    backUpAdsDto.adsNetwork.isNotBlank()
                ) {
                    adsConfigFullBackup = backUpAdsDto
                    setBackupFullAdsDto(data)
                }
            }
        }
        runCatching {
            // getBoolean gives false for a missing key, so the ?: false fallback applies only when
            // mRemoteConfig is null.
            if (configUpdate.updatedKeys.contains("disable_premium")) {
                SdkPreferences.putBoolean(
                    "ADS_KEY_DISABLE_PREMIUM",
                    mRemoteConfig?.getBoolean("disable_premium") ?: false
                )
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("enable_applovin")) {
                SdkPreferences.putBoolean("enable_applovin", mRemoteConfig?.getBoolean("enable_applovin") ?: false)
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("enable_openNCL")) {
                SdkPreferences.putBoolean("enable_openNCL", mRemoteConfig?.getBoolean("enable_openNCL") ?: false)
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("enable_interNCL")) {
                SdkPreferences.putBoolean("enable_interNCL", mRemoteConfig?.getBoolean("enable_interNCL") ?: false)
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("enable_loadingNCL")) {
                SdkPreferences.putBoolean("enable_loadingNCL", mRemoteConfig?.getBoolean("enable_loadingNCL") ?: false)
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("other_config_data")) {
                val data = mRemoteConfig?.getString("other_config_data") ?: ""
                // Malformed JSON throws before setOtherConfigData, so both the field and the
                // stored copy keep their previous values.
                mOtherConfig = Gson().fromJson<HashMap<String, Any>>(data, HashMap::class.java)
                setOtherConfigData(data)
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("widget_floor_config")) {
                val data = mRemoteConfig?.getString("widget_floor_config") ?: ""
                // The "empty" value deletes the stored widget floor config. A value that does not
                // parse changes nothing.
                if (data.trim() == "empty") {
                    getAdsRepository()?.deleteBannerFloorAds()
                } else {
                    val bannerFloorAdsDto = SDKDataHolder.getObject(data, BannerFloorAdsDto::class.java)
                    if (bannerFloorAdsDto != null) {
                        getAdsRepository()?.insertBannerFloorAds(bannerFloorAdsDto)
                    }
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("inter_floor_config")) {
                val data = mRemoteConfig?.getString("inter_floor_config") ?: ""
                // The same "empty" rule as widget_floor_config, applied to the inter floor config.
                if (data.trim() == "empty") {
                    getAdsRepository()?.deleteInterFloorAds()
                } else {
                    val interFloorAdsDto = SDKDataHolder.getObject(data, InterFloorAdsDto::class.java)
                    if (interFloorAdsDto != null) {
                        getAdsRepository()?.saveInterFloorAds(interFloorAdsDto)
                    }
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("mediation_config")) {
                val data = mRemoteConfig?.getString("mediation_config") ?: ""
                // The "empty" value deletes the stored mediation config. A value that does not
                // parse is dropped without an error.
                if (data.trim() == "empty") {
                    getAdsRepository()?.deleteMediation()
                } else {
                    val mediationJson = if (data.isBlank()) "" else data
                    val mediationDto = runCatching {
                        SDKDataHolder.getObject(mediationJson, SdkMediationDto::class.java)
                    }.getOrNull()
                    if (mediationDto != null) {
                        getAdsRepository()?.saveMediation(mediationDto)
                    }
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("bm_sdk_dm")) {
                // Kept in the field and in preferences, so later sessions can read it.
                bmSdkDm = mRemoteConfig?.getBoolean("bm_sdk_dm") ?: false
                SdkPreferences.putBoolean("bm_sdk_dm", bmSdkDm)
                SdkLog.logInfo("bdm:$bmSdkDm")
            }
        }
        // Written on every applied update, whether or not these keys changed. getLong gives 0 for
        // an absent key, so an absent timeout stores 0 rather than the fallback.
        runCatching {
            SdkPreferences.putLong(
                "ik_sdk_timeout_first_ad",
                mRemoteConfig?.getLong("ik_sdk_timeout_first_ad") ?: 12000L
            )
            SdkPreferences.putLong(
                "ik_sdk_timeout_first_ad_extend",
                mRemoteConfig?.getLong("ik_sdk_timeout_first_ad_extend") ?: 12000L
            )
            SdkPreferences.putLong(
                "ik_sdk_timeout_first_ad_reload",
                mRemoteConfig?.getLong("ik_sdk_timeout_first_ad_reload") ?: 7000L
            )
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("bm_sdk_local")) {
                // Updates the field and persists the flag. loadFirstAds reads the field.
                bmSdkLocal = mRemoteConfig?.getBoolean("bm_sdk_local") ?: false
                SdkPreferences.putBoolean("bm_sdk_local", bmSdkLocal)
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("bm_sdk_analytics")) {
                // A true value sets mDisableSdkAnalytics and is persisted under the same key.
                mDisableSdkAnalytics = mRemoteConfig?.getBoolean("bm_sdk_analytics") ?: false
                SdkPreferences.putBoolean("bm_sdk_analytics", mDisableSdkAnalytics)
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("remote_version")) {
                val data = mRemoteConfig?.getString("remote_version") ?: ""
                if (data.isNotBlank()) {
                    SdkPreferences.putString("remote_version", data)
                    // A non-blank value is stored and also set as a Firebase Analytics user
                    // property.
                    FirebaseAnalytics.getInstance(context).setUserProperty("remote_version", data)
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("key_cmp_request_enable")) {
                SdkPreferences.putBoolean(
                    "key_cmp_request_enable",
                    mRemoteConfig?.getBoolean("key_cmp_request_enable") ?: false
                )
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("max_mediation_config")) {
                val data = mRemoteConfig?.getString("max_mediation_config") ?: ""
                // A blank value keeps the previously stored mediation string.
                if (data.isNotBlank()) {
                    SdkPreferences.putString("max_mediation_config", data)
                }
            }
        }
        runCatching {
            if (configUpdate.updatedKeys.contains("map_cv_widget_config")) {
                val data = mRemoteConfig?.getString("map_cv_widget_config") ?: ""
                // Stored even when blank, unlike max_mediation_config.
                SdkPreferences.putString("map_cv_widget_config", data)
            }
        }
        SdkLog.log("CoreController_ onUpdateRemoteConfig done")
    }

    /**
     * Takes the value from an AdsType and is called through the internal API. The String overload
     * below takes a raw value.
     */
    internal fun setFirstAdsType(adsType: AdsType) {
        firstAdsType = adsType.value
        SdkLog.log("FirstAdType, set=$firstAdsType")
    }

    /**
     * Same construction as getRewardAdsController, but without the enableRewarded check. It does
     * nothing once a controller exists.
     */
    private fun initRewardAds(activity: Activity) {
        if (rewardAdsController != null) return
        val count = Ref.IntRef().apply {
            this.element = 2
        }
        val listener = RewardAdReloadListener(
            count,
            this,
            activity
        )
        rewardAdsController = synchronized(RewardedManager) {
            RewardedManager.instance ?: RewardedManager(listener).also {
                RewardedManager.instance = it
            }
        }
    }

    internal fun setFirstAdsType(firstAdsType: String) {
        this.firstAdsType = firstAdsType
        SdkLog.log("FirstAdType, set=$firstAdsType")
    }

    /**
     * MediationDtoRequest reads the stored mediation config and delivers it to callbackDone.
     */
    fun getMediationDto(callbackDone: (adsDetail: SdkMediationDto?) -> Unit) {
        scope.launch {
            MediationDtoRequest(callbackDone, this@CoreController).run()
        }
    }

    /**
     * Hands each configured slot of the stored mediation config to action, as the admob_mediation
     * name; slots without a config are skipped.
     */
    fun getMediationDto(action: IActionMediation) {
        getMediationDto { dto ->
            listOf(AdsType.BANNER_AD to dto?.banner, AdsType.FULL_AD to dto?.inter, AdsType.OPEN_AD to dto?.open, AdsType.REWARD_AD to dto?.reward)
                .forEach { (type, detail) ->
                    detail?.let { action.action(type.value, it.adsNetwork.orEmpty(), AdsName.ADMOB_MEDIATION.value, it.idAds) }
                }
        }
    }

    /**
     * Reports the value from the last successful getRemoteData. updateAppConfig is blank before
     * any fetch succeeds, so that reports no update. A null callback is ignored.
     */
    fun checkUpdateApp(callbackUpdate: SDKNewVersionUpdateCallback?) {
        scope.launch(Dispatchers.Main) {
            if (callbackUpdate == null) return@launch
            callbackUpdate.setCanUpdate(updateAppConfig.isNotBlank())
        }
    }

    /**
     * Clears lastTimeValue back to 0.
     */
    internal fun resetLastTimeValue() {
        lastTimeValue = 0L
    }

    /**
     * The cache JSON is parsed on Main, and empty or malformed JSON gives null and does nothing. A
     * forced update goes to checkUpdateCache with reward auto-reload on, which still applies that
     * method's 60 s throttle.
     */
    fun validCacheAds(context: Context?) {
        if (context == null) return
        var cacheDto: CacheDto? = null
        var isForgeUpdate = false
        scope.launch(Dispatchers.Main) {
            cacheDto = runCatching {
                Gson().fromJson(getCacheAdsDto(), CacheDto::class.java)
            }.getOrNull()
            isForgeUpdate = cacheDto?.forgeUpdate == true
            if (isForgeUpdate) {
                checkUpdateCache(context, true)
            }
        }
    }

    /**
     * Returns false when no activity is tracked or handling is disabled. Otherwise it looks for
     * any tracked activity whose class name contains a registered fragment.
     */
    private fun containsAdActivity(): Boolean {
        val listActivity = runCatching {
            SdkAppManager.activityMap.filterValues { it != null }?.values
        }.getOrNull()
        SdkLog.log("CoreController_ OtherAdsShowing,containAdsActivity name=$listActivity")
        if (listActivity.isNullOrEmpty() || !enableHandleActivityAds) {
            return false
        }
        // The match ignores case. For example, a class named com.example.ads.AdActivity matches
        // the fragment "ads.AdActivity", and a lower-case "applovin" class name matches
        // "AppLovin".
        return listActivity.any { activity ->
            SdkHelper.containAdActivities.any { activityName ->
                activity?.javaClass?.name?.contains(
                    activityName,
                    true
                ) == true
            }
        }
    }

    /**
     * The last activity is only logged. getInterAdsController and getOpenAdsController create
     * their controllers on first use, so asking this can build them.
     */
    fun isAnOtherAdsShowing(): Boolean {
        val lastActivity = runCatching {
            SdkAppManager.activityMap.filterValues { it != null }?.values?.lastOrNull()
        }.getOrNull()
        val name = lastActivity?.javaClass?.name
        SdkLog.log("CoreController_ OtherAdsShowing,name=${name}")
        val containsAdActivity = containsAdActivity()
        val isShowing = getInterAdsController()?.isShowing() == true ||
            getOpenAdsController()?.isShowing() == true ||
            containsAdActivity
        SdkLog.log("OtherAdsShowing,name=${name},interstitialAdsShow=${getInterAdsController()?.isShowing()}, mOpenAdsManagershow=${getOpenAdsController()?.isShowing()},containAdsNam=${containsAdActivity}")
        return isShowing
    }

    /**
     * A null activity returns before any state changes. Fragments are added to containAdActivities
     * on every call. initOpenAds runs before the interstitial, rewarded, banner and native
     * controllers are set up, and the fetch starts last.
     */
    fun initAdsConfig(activity: Activity?, enableReward: Boolean) {
        SdkLog.log("CoreController_ initAdsConfig start")
        if (activity == null) {
            return
        }
        checkFirstAdsType()
        initFlag = true
        remoteConfigTimer = RemoteConfigTimer(this)
        SdkLog.log("CoreController_ initAds start")
        enableRewarded = enableReward
        SdkHelper.containAdActivities.apply {
            add("ads.AdActivity")
            add("facebook")
            add("UnInstallDialog")
            add("bytedance")
            add("iron")
            add("InterstitialActivity")
            add("applovin")
            add("mbridge")
            add("chartboost")
            add("vungle")
            add("adcolony")
            add("unity3d")
            add("hyprmx")
            add("inmobi")
            add("tapjoy")
            add("AppLovinFullscreenThemedActivity")
            add("AppLovinFullscreenActivity")
            add("AppLovinFullscreen")
            add("AppLovin")
            add("IkmOpenAdActivity")
            add("IkmInterAdActivity")
        }
        initOpenAds()
        if (interAdsController == null) {
            interAdsController = getInterAdsController()
        }
        if (enableReward) {
            initRewardAds(activity)
        }
        bannerAdsController = BannerAdsController.instance ?: BannerAdsController().also {
            BannerAdsController.instance = it
        }
        nativeAdsController = NativeAdsController.instance ?: NativeAdsController().also {
            NativeAdsController.instance = it
        }
        try {
            remoteConfigTimer?.start()
            getRemoteData()
            // Checked right after starting an asynchronous fetch, so it is true only when an
            // earlier fetch already finished. The timer then ends at once.
            if (fetchFlag) {
                remoteConfigTimer?.onFinish()
            }
        } catch (e: Exception) {
            remoteConfigTimer?.onFinish()
            SdkLog.logWarn("CoreController_ RemoteConfig, ${e.stackTraceToString()}")
        }
    }

    /**
     * Returns false when no interstitial controller exists, and passes no callbacks to isReady.
     */
    fun isInterstitialAdReady(): Boolean {
        return interAdsController?.isReady(null, null, false) == true
    }

    /**
     * A null controller gives false without calling any callback. Otherwise the result of isReady
     * is returned and the callbacks are handed to it.
     */
    fun isInterstitialAdReady(
        callbackShowAdsSuccess: (() -> Unit)?,
        callbackShowAdsFail: (() -> Unit)?,
        isForceReload: Boolean = false
    ): Boolean {
        return if (interAdsController == null || (interAdsController?.isReady(
                callbackShowAdsSuccess,
                callbackShowAdsFail,
                isForceReload
            ) == false)
        ) false else true
    }

    /**
     * Needs SDKBaseApplication's context. Without it the controller stays null and
     * getOpenAdsController tries again later. The callback and show listener are set on each
     * network manager every time this controller builds or adopts the shared instance. Ads load
     * only once SdkAppManager.adsReady is true.
     */
    private fun initOpenAds() {
        if (openAdsController != null) return
        SdkLog.log("CoreController_ initOpenAds start")
        var controller: AppOpenController? = null
        val context = SDKBaseApplication.getInstance()?.applicationContext
        if (context != null) {
            // Locked on the companion, so concurrent calls create one AppOpenController with its
            // network managers attached.
            controller = synchronized(AppOpenController) {
                AppOpenController.instance ?: AppOpenController(WeakReference(context)).also { created ->
                    AppOpenController.instance = created
                    // maxController is created only when MAX is enabled, so it may be
                    // null. That is why the loader assignments below use safe calls.
                    if (AdsConfigHolder.isMaxEnabled()) {
                        created.maxController = MaxOpenAdsManager(created.mContext)
                    }
                    created.adMobController = AppOpenAdmobManager(created.mContext)
                    created.adManagerController = AppOpenAdsManager(created.mContext)
                }
            }
        }
        openAdsController = controller
        openAdsController?.let { openController ->
            val callbackShowAds = OpenAdsCallbackImpl(this)
            openController.maxController?.callback = callbackShowAds
            openController.adMobController?.callback = callbackShowAds
            openController.adManagerController?.callback = callbackShowAds
        }
        openAdsController?.let { openController ->
            val showListener = CoreOpenAdsShowListener(this)
            openController.maxController?.showListener = showListener
            openController.adMobController?.showListener = showListener
            openController.adManagerController?.showListener = showListener
        }

        if (SdkAppManager.adsReady) {
            SdkLog.log("CoreController_ initOpen l1")
            openAdsController?.loadAds()
        } else {
            SdkLog.log("CoreController_ initOpen nl1")
        }
    }
}
