/*
 * Loads AdMob native ads into slots of the app and the SDK, using banner configs stored in Room
 * and the controller's shared AdMob native pool. Before and after each test the pool and the
 * repository's in-memory screen config are forgotten, because a slot takes pooled ads first and
 * would otherwise reuse an earlier test's config. The cases are: the language screen's own layout,
 * a feedback slot whose config names a native ad, fallback to the backup unit of otherAds when a
 * unit answers no fill, a parallel floor load reporting once, and the exit slot failing when the
 * pool holds no usable ad. Success is judged by headline text that begins with the unit id.
 */
package com.meltato.android.sdk.ads

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LanguagesChangeActivity
import com.google.android.gms.ads.MobileAds
import com.google.sdk_bmik.AdLoadListener
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.db.CommonAdsDatabase
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.OtherAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    private val dao = CommonAdsDatabase.getInstance(RuntimeEnvironment.getApplication()).commonAdsDao()

    // The language screen's native slot, as the banner_ads_config of remote config stores it.
    private fun configure(unit: String) = runBlocking {
        withContext(Dispatchers.IO) {
            dao.insertBannerAds(listOf(BannerAdsDto("language_screen_native", adsDetails = listOf(AdsDetail("admob", unit, "native", true)))))
        }
    }

    private val controller = SDKBaseController.getInstance()
    /**
     * A getter, so each use reads the controller's current pool rather than one captured when the
     * test instance is built.
     */
    private val admobAds get() = controller.getNativeAdsController()!!.admobAds

    // A slot shows the shared AdMob pool's ads first, and the repository serves a screen's config from memory for 50 s.
    private fun forgetAdsAndConfig() {
        admobAds.items.clear(); admobAds.pendingExitAd = null
        // Emptying cacheMap makes the next load read the config a test has just inserted, instead
        // of one held from an earlier test.
        controller.getAdsRepository()!!.cacheMap.clear()
    }

    // The start-up would put the stored other_ads_config in place of the backup unit a test sets.
    @Before
    fun online() { waitForStartUp(); putNetworkOnline(); forgetAdsAndConfig() }

    @After
    fun clear() {
        runBlocking { withContext(Dispatchers.IO) { dao.deleteBannerAds() } }
        forgetAdsAndConfig()
        // otherAds is set only by the fallback test, and clearing it keeps its backup unit from
        // reaching later tests.
        MobileAds.noFillAdUnitIds.clear(); controller.otherAds = null
    }

    /**
     * Records only load success and load failure, so each test can assert exactly one outcome.
     */
    private fun events(events: MutableList<String>) = object : CustomSDKAdsListenerAdapter() {
        override fun onAdsLoaded() { events += "loaded" }
        override fun onAdsLoadFail() { events += "fail" }
    }

    /**
     * The screen is started with a "langPositionRadio" extra of "en", as the app's own intent
     * carries it.
     */
    private fun languageScreen() = Robolectric.buildActivity(LanguagesChangeActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LanguagesChangeActivity::class.java).putExtra("langPositionRadio", "en")).setup().get()

    @Test
    fun languageScreenShowsTheLoadedNativeAdInItsLayout() {
        configure("native-unit")
        val activity = languageScreen()
        val slot = activity.findViewById<IkmWidgetAdView>(R.id.main_ads_native)
        // setup() returns before the ad loads, so the test polls until the headline shows the
        // configured unit.
        waitFor { slot.findViewById<TextView>(R.id.custom_headline)?.text?.startsWith("native-unit") == true }
        assertEquals(View.VISIBLE, slot.findViewById<TextView>(R.id.custom_headline).visibility)
        assertTrue(slot.findViewById<TextView>(R.id.custom_body).text.contains("native-unit"))
        val callToAction = slot.findViewById<TextView>(R.id.custom_call_to_action)
        assertTrue(callToAction.visibility == View.VISIBLE && callToAction.text.isNotBlank())
    }

    // The feedback sheet's ad slot when its remote config names a native ad.
    @Test
    fun bannerSlotShowsTheNativeAdItsConfigNames() {
        runBlocking { withContext(Dispatchers.IO) {
            // The second argument "native" sets the slot's format, which this case relies on to
            // render a native ad.
            dao.insertBannerAds(listOf(BannerAdsDto("feedback_banner", "native", listOf(AdsDetail("admob", "feedback-unit", "native", true)))))
        } }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slot = IkmWidgetAdView(activity)
        activity.setContentView(slot)
        val events = mutableListOf<String>()
        // This overload gets no custom layout, so the ad lands in the SDK's own view, which is why
        // the headline is looked up by the SDK's R id.
        slot.loadAd(activity, "feedback_banner", "feedback_banner", events(events))
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("loaded"), events)
        assertTrue(slot.findViewById<TextView>(com.meltato.android.sdk.R.id.admobNative_headline).text.startsWith("feedback-unit"))
    }

    // A unit that answers no fill gives way to the backup unit of other_ads_config; with that one failing too, the slot fails and hides.
    @Test
    fun failedNativeUnitFallsBackToTheBackupUnitElseTheSlotFails() {
        configure("dead-unit")
        MobileAds.noFillAdUnitIds += "dead-unit"
        controller.otherAds = OtherAdsDto(otherNative = BackUpAdsDto("admob", "backup-unit"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each call builds a fresh slot and layout, and setContentView swaps the slot into place.
        // The pool is emptied so that the first round's loaded backup ad is not reused in the
        // second.
        fun load(): Pair<IkmWidgetAdView, List<String>> {
            val slot = IkmWidgetAdView(activity)
            activity.setContentView(slot)
            val adLayout = LayoutInflater.from(activity).inflate(R.layout.language_native_ad_layout, null) as IkmWidgetAdLayout
            // titleView is set by hand on the inflated layout, so the ad's headline is written
            // into custom_headline.
            adLayout.titleView = adLayout.findViewById(R.id.custom_headline)
            val events = mutableListOf<String>()
            admobAds.items.clear()
            // This form passes a shimmer layout for the loading state together with the custom ad
            // layout.
            slot.loadAd(activity, R.layout.language_native_ad_shimmer, adLayout, "language_screen_native", "language_screen_native", events(events))
            waitFor { events.isNotEmpty() }
            return slot to events
        }
        val (slot, events) = load()
        assertEquals(listOf("loaded"), events)
        // "dead-unit" answers no fill, so the headline comes from the backup unit.
        assertTrue(slot.findViewById<TextView>(R.id.custom_headline).text.startsWith("backup-unit"))

        // Now the backup unit fails as well, so the slot has nothing left to load.
        MobileAds.noFillAdUnitIds += "backup-unit"
        val (failedSlot, failEvents) = load()
        assertEquals(listOf("fail"), failEvents)
        // A failed slot hides itself rather than staying as an empty space.
        assertEquals(View.GONE, failedSlot.visibility)
    }

    // Three floors requested side by side that all fill: the caller hears of the load once.
    @Test
    fun parallelFloorsThatAllFillReportLoadedOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var loaded = 0
        // Three floors are requested at once into the shared pool with one listener.
        admobAds.fetAdsParallel(activity, "native", null, arrayListOf(AdsFloorDetail("floor-a", 2), AdsFloorDetail("floor-b", 1), AdsFloorDetail("floor-c", 0)), object : AdLoadListener {
            override fun onAdLoaded(isCached: Boolean) { loaded++ }
            override fun onAdFailedToLoad(isRequestTimeout: Boolean) {}
        })
        // When the pool holds three items, every floor has finished, and only then does the
        // single-report count hold.
        waitFor { admobAds.items.size == 3 }
        assertEquals(1, loaded)
    }

    // The exit slot while the pool's only ad is still loading and no exit ad is kept: it fails instead of showing an empty ad.
    @Test
    fun exitSlotWithNoLoadedAdFails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slot = FrameLayout(activity)
        activity.setContentView(slot)
        // A pool entry for the unit with false and no ad object (null), and no pending exit ad.
        admobAds.items += BaseLoadedAdsDto("native-unit", false, null)
        val events = mutableListOf<String>()
        controller.getNativeAdsController()!!.loadNativeBanner(activity, slot, "exit_native", AdsLayoutType.NORMAL_LAYOUT, AdsDetail("admob", "native-unit", "native", true), events(events))
        // No wait is needed: the failure is reported during the loadNativeBanner call itself.
        assertEquals(listOf("fail"), events)
    }
}
