package com.meltato.android.sdk.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.sdk_bmik.AdsLoadCallback
import com.google.sdk_bmik.AppOpenAdmobManager
import com.google.sdk_bmik.MaxOpenAdsManager
import com.google.sdk_bmik.SdkAppManager
import com.google.sdk_bmik.SdkPreferences
import com.google.sdk_bmik.setBooleanPref
import com.google.sdk_bmik.setShowFirstAdsDisabled
import com.meltato.android.sdk.R
import com.meltato.android.sdk.activity.IkmOpenAdActivity
import com.meltato.android.sdk.listener.ShowOpenAdsListener
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.listener.SdkAppOpenAdsCallback
import com.meltato.android.sdk.model.db.CommonAdsDatabase
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.meltato.android.sdk.model.dto.OpenAdsType
import com.meltato.android.sdk.model.dto.SDKErrorCode
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenAdTest {
    class AllowedActivity : Activity()
    class OtherActivity : Activity()
    private val controller = SDKBaseController.getInstance()
    private val dao = CommonAdsDatabase.getInstance(RuntimeEnvironment.getApplication()).commonAdsDao()

    // The first ad waits up to 12 s: ik_sdk_timeout_first_ad is stored, and the remote config gives a fetch the same.
    // What an earlier test of another class left in the JVM's one controller and cache goes first.
    @Before
    fun online() {
        clear()
        putNetworkOnline()
        FirebaseRemoteConfig.getInstance().setFetchSource(mapOf("ik_sdk_timeout_first_ad" to "12000"))
        SdkPreferences.putLong("ik_sdk_timeout_first_ad", 12000L)
    }

    @After
    fun clear() {
        runBlocking { withContext(Dispatchers.IO) { dao.clearOpenAds() } }
        controller.getAdsRepository()?.openAdsDetailsCache = Pair(0L, null)
        controller.getOpenAdsController()?.adMobController?.loadedAds?.clear()
        IkmSdkController.setEnableShowResumeAds(false)
        IkmSdkController.clearActivityEnableShowResumeAd()
        SdkAppManager.openAdsCallback = null
        MobileAds.noFillAdUnitIds.remove("open-no-fill")
        MobileAds.noFillAdUnitIds.remove(controller.getOtherOpenAds().adUnitId(AdsName.AD_MOB.value))
        controller.mLastTimeShowOpenAds = 0
        controller.mOnOpenAdsLoadFail = false
        setBooleanPref("enable_openNCL", false)
        setShowFirstAdsDisabled(false)
        FirebaseRemoteConfig.getInstance().setFetchSource(emptyMap())
        runBlocking { withContext(Dispatchers.IO) { dao.deleteBannerAds() } }
        controller.getNativeAdsController()?.admobAds?.apply { items.clear(); pendingExitAd = null }
        controller.getAdsRepository()?.cacheMap?.clear()
    }

    // open_ads_config as the Room cache stores it: the start and in-app units.
    private fun storeOpenAds(startUnit: String) = runBlocking { withContext(Dispatchers.IO) {
        dao.insertOpenAds(OpenAdsDetails(itemAds = listOf(OpenAdsItemDetails(true, "admob", startUnit, "start", "admob"),
            OpenAdsItemDetails(true, "admob", "open-in-app", "in_app", "admob"))))
    } }

    private fun idle(seconds: Long) = repeat(seconds.toInt() * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }

    // The open-ad paths wait on the main looper's clock (delays between IO reads): let it run while waiting.
    private fun waitWithClock(check: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); check() }

    private fun firstOpenListener(events: MutableList<String>) = object : CommonAdsListenerAdapter() {
        override fun onAdsShowed(adType: Int, adsFormat: String) { events += "showed:$adsFormat" }
        override fun onAdsDismiss() { events += "dismiss" }
        override fun onAdsShowFail(errorCode: Int) { events += "fail:$errorCode" }
    }

    private fun loadCallback(events: MutableList<String>) = object : AdsLoadCallback {
        override fun onSuccess() { events += "success" }
        override fun onFinish(callPostFailed: Boolean) { events += "finish" }
    }

    // The start waits for the first ad (FirstOpenAdsTimer) and shows it when loaded; the app's listener hears it through FirstOpenAppListener.
    @Test
    fun firstOpenAdLoadsAtStartShowsThroughTheWaitAndNotAgainWithinASecond() {
        storeOpenAds("open-start")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        controller.startWithActivity(activity, firstOpenListener(events))
        waitWithClock { "dismiss" in events || events.any { it.startsWith("fail") } }
        assertEquals(listOf("showed:Open_Ad", "dismiss"), events)
        // The dismiss reloads the ad; a second first-open show inside the second after it is refused.
        waitWithClock { controller.checkAvailableFirstAds() }
        controller.checkShowFirstOpenAds(activity, firstOpenListener(events))
        waitWithClock { events.size == 3 }
        assertEquals("fail:${SDKErrorCode.SHOW_ADS_FAST.code}", events[2])
    }

    // The wait ends with the timer's code: no ad to show after a failed start load, DISABLE_SHOW when first ads are disabled.
    @Test
    fun firstOpenWaitEndsWithNoAdAfterAFailedLoadAndWithDisableShowWhenDisabled() {
        MobileAds.noFillAdUnitIds.add("open-no-fill")
        storeOpenAds("open-no-fill")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        controller.startWithActivity(activity, firstOpenListener(events))
        waitWithClock { events.isNotEmpty() }
        assertEquals(listOf("fail:${SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code}"), events)

        setShowFirstAdsDisabled(true)
        events.clear()
        controller.startWithActivity(activity, firstOpenListener(events))
        waitWithClock { events.isNotEmpty() }
        assertEquals(listOf("fail:${SDKErrorCode.DISABLE_SHOW.code}"), events)
    }

    @Test
    fun resumeAdShowsOnlyWhenAnAllowedActivityReturnsToTheForeground() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        storeOpenAds("open-start")
        val other = Robolectric.buildActivity(OtherActivity::class.java).setup()
        val events = mutableListOf<String>()
        controller.startWithActivity(other.get(), firstOpenListener(events))
        waitWithClock { "dismiss" in events }
        waitWithClock { controller.checkAvailableFirstAds() }
        events.clear()
        IkmSdkController.setAppOpenAdsCallback(object : SdkAppOpenAdsCallback {
            override fun onAdLoading() { events += "loading" }
            override fun onAdDismiss() { events += "dismiss" }
            override fun onShowAdFail() { events += "fail" }
            override fun onAdsShowTimeout() { events += "timeout" }
            override fun onShowAdComplete() { events += "showed" }
        })
        IkmSdkController.setEnableShowResumeAds(true)
        IkmSdkController.addActivityEnableShowResumeAd(AllowedActivity::class.java)
        other.pause().stop(); idle(1); other.restart().resume(); idle(2)
        assertEquals(emptyList<String>(), events)
        other.pause().stop().destroy()

        val allowed = Robolectric.buildActivity(AllowedActivity::class.java).setup()
        events.clear()
        allowed.pause().stop(); idle(1); allowed.restart().resume()
        waitWithClock { "dismiss" in events || "fail" in events }
        // Each test's Application adds its observer to the JVM-wide ProcessLifecycleOwner, so one return may be seen more than once.
        assertEquals(listOf("loading", "showed", "dismiss"), events.distinct())
        allowed.pause().stop().destroy()
    }

    // With enable_openNCL on and a native ad ready (preloadAds fills the pool), an open show that has no open ad starts IkmOpenAdActivity,
    // which shows the open_ncl native ad and reports showed, then dismiss when closed; with it off the show fails.
    @Test
    fun openShowWithNoOpenAdFallsBackToTheNativeOpenAdActivityOnlyWhenEnabled() {
        runBlocking { withContext(Dispatchers.IO) {
            dao.insertBannerAds(listOf("ik_native_ct_op", "open_ncl").map { BannerAdsDto(it, adsDetails = listOf(AdsDetail("admob", "open-ncl-native", "native", true))) })
        } }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller.preloadAds(activity, false)
        waitFor { controller.isNativeAdReady() }
        val events = mutableListOf<String>()
        val listener = object : ShowOpenAdsListener {
            override fun onAdsShowed(priority: Int) { events += "showed" }
            override fun onAdsDismiss() { events += "dismiss" }
            override fun onAdsShowFail(errorCode: Int) { events += "fail:$errorCode" }
            override fun onAdsShowTimeout() { events += "timeout" }
        }
        fun show() = controller.mConfigUiScope.launch {
            controller.getOpenAdsController()!!.showAdIfAvailable(activity, 0L, "in_app", OpenAdsItemDetails(true, "admob", "open-in-app", "in_app", "admob"), listener, null, false, false)
        }
        show()
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("fail:${SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code}"), events)

        setBooleanPref("enable_openNCL", true)
        events.clear(); show()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val open = Robolectric.buildActivity(IkmOpenAdActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        waitFor { open.get().findViewById<TextView>(R.id.ikmNative_headline)?.text?.startsWith("open-ncl-native") == true }
        open.get().findViewById<View>(R.id.openAd_close).performClick()
        open.pause().stop().destroy()
        assertEquals(listOf("showed", "dismiss"), events)
    }

    // Sequential start mode with only a default-priority entry, whose default unit fails too: the caller hears the end,
    // and the next load runs instead of being refused as another load still going.
    @Test
    fun sequentialStartLoadWithNothingLoadedEndsAndLetsTheNextLoadRun() {
        val app = RuntimeEnvironment.getApplication()
        MobileAds.noFillAdUnitIds.add(controller.getOtherOpenAds().adUnitId(AdsName.AD_MOB.value))
        val manager = AppOpenAdmobManager(WeakReference(app))
        val events = mutableListOf<String>()
        val details = OpenAdsDetails(itemAds = listOf(OpenAdsItemDetails(true, "admob", "open-no-fill", "start", "admob")), firstAdsMode = OpenAdsType.SEQUENTIALLY.value)
        manager.loadFirstAds(app, details, true, "start", "start", loadCallback(events))
        waitWithClock { events.isNotEmpty() }
        assertEquals(listOf("finish"), events)
        manager.loadAd("open-start", "start", loadCallback(events), AdsScriptName.OPEN_ADMOB_START_NORMAL, "start") {}
        waitWithClock { events.size == 2 }
        assertEquals(listOf("finish", "success"), events)
    }

    // A default MAX open ad load tells the callback it was given.
    @Test
    fun defaultMaxOpenAdLoadReportsToItsCallback() {
        val events = mutableListOf<String>()
        MaxOpenAdsManager(WeakReference(RuntimeEnvironment.getApplication())).loadDefaultAds("max-open", "in_app", loadCallback(events), "from_single_default")
        waitWithClock { events.isNotEmpty() }
        assertEquals(listOf("success"), events)
    }
}
