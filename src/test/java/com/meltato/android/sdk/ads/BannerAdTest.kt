package com.meltato.android.sdk.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.sdk_bmik.AdActionListener
import com.google.sdk_bmik.BannerAdManagerListener
import com.google.sdk_bmik.BannerCollapsibleAdListener
import com.meltato.android.sdk.R
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.db.CommonAdsDatabase
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.OtherAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BannerAdTest {
    private val controller = SDKBaseController.getInstance()
    private val dao = CommonAdsDatabase.getInstance(RuntimeEnvironment.getApplication()).commonAdsDao()

    // The start-up would put the stored other_ads_config in place of the backup unit a test sets.
    @Before
    fun online() { waitForStartUp(); putNetworkOnline() }

    @After
    fun clear() {
        runBlocking { withContext(Dispatchers.IO) { dao.deleteBannerAds() } }
        MobileAds.noFillAdUnitIds.clear(); controller.otherAds = null
        // The repository serves a screen's config from memory for 50 s: the next test's config is read afresh.
        controller.getAdsRepository()!!.cacheMap.clear()
    }

    private fun adViews(v: View): List<AdView> = if (v is AdView) listOf(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { adViews(g.getChildAt(it)) } } ?: emptyList()

    // The home screen's banner slot as banner_ads_config stores it, loaded the way a screen loads it.
    private fun loadHomeBanner(collapsible: Boolean): Pair<ViewGroup, List<String>> {
        runBlocking { withContext(Dispatchers.IO) {
            dao.insertBannerAds(listOf(BannerAdsDto("home_banner", "banner", listOf(AdsDetail("admob", "banner-unit", "banner", true)), isCollapseBanner = collapsible)))
        } }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slot = IkmWidgetAdView(activity)
        activity.setContentView(slot)
        val events = mutableListOf<String>()
        slot.loadAd(activity, "home_banner", "home_banner", object : CustomSDKAdsListenerAdapter() {
            override fun onAdsLoaded() { events += "loaded" }
            override fun onAdsLoadFail() { events += "fail" }
        })
        waitFor { events.isNotEmpty() }
        return slot.findViewById<ViewGroup>(R.id.customBanner_banner) to events
    }

    // With no banner held, the screen's unit and the backup unit of other_ads_config answering no fill: the caller
    // hears onAdsLoadFail and the banner container hides.
    @Test
    fun bannerSlotLoadsTheScreensBannerIntoItsBannerContainerElseHides() {
        controller.getBannerAdsController()!!.adMobHandler.loadedAds.clear()
        controller.otherAds = OtherAdsDto(otherBanner = BackUpAdsDto("admob", "backup-banner-unit"))
        MobileAds.noFillAdUnitIds += listOf("banner-unit", "backup-banner-unit")
        val (failed, failEvents) = loadHomeBanner(false)
        assertEquals(listOf("fail"), failEvents)
        assertEquals(View.GONE, failed.visibility)
        MobileAds.noFillAdUnitIds.clear()
        val (banner, events) = loadHomeBanner(false)
        assertEquals(listOf("loaded"), events)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(listOf("banner-unit"), adViews(banner).map { it.adUnitId })
    }

    // A collapsible slot (no enable_custom_collapse) loads its own banner under the timeout and places it in its
    // container, where a normal slot shows the banner already held.
    @Test
    fun collapsibleBannerSlotLoadsItsOwnBannerEvenWithOneHeld() {
        val adMob = controller.getBannerAdsController()!!.adMobHandler
        adMob.loadedAds.clear()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adMob.loadBannerIfNeeded(activity, null, null, AdsDetail("admob", "held-unit", "banner", true), "home_banner", "home_banner")
        waitFor { adMob.hasLoadedAd() }
        val (banner, events) = loadHomeBanner(true)
        assertEquals(listOf("loaded"), events)
        assertEquals(listOf("banner-unit"), adViews(banner).map { it.adUnitId })
    }

    // A screen's slot with no container view: the caller still hears onAdsLoadFail.
    @Test
    fun bannerLoadWithNoContainerReportsFail() {
        runBlocking { withContext(Dispatchers.IO) {
            dao.insertBannerAds(listOf(BannerAdsDto("home_banner", "banner", listOf(AdsDetail("admob", "banner-unit", "banner", true)))))
        } }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        runBlocking { controller.loadBannerAds(activity, null, "home_banner", "home_banner", true, object : CustomSDKAdsListenerAdapter() {
            override fun onAdsLoaded() { events += "loaded" }
            override fun onAdsLoadFail() { events += "fail" }
        }) }
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("fail"), events)
    }

    // A sequential floor load whose floors all answer no fill ends with the loading flag cleared.
    @Test
    fun sequentialFloorsAllFailingClearLoading() {
        val adMob = controller.getBannerAdsController()!!.adMobHandler
        MobileAds.noFillAdUnitIds += "floor-unit"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adMob.fetchAdsSequent(activity, "home_banner", object : AdActionListener() {}, arrayListOf(AdsFloorDetail("floor-unit", 1)), "home_banner", null)
        waitFor { !adMob.adsLoading }
    }

    // A parallel floor load whose only floor's priority already holds two banners sends no request and ends loading.
    @Test
    fun parallelFloorsAllCoveredClearLoading() {
        val adManager = controller.getBannerAdsController()!!.adManagerHandler
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adManager.loadedAds.clear()
        repeat(2) { adManager.addLoadedAd(BaseLoadedAdsDto("held-unit-$it", true, AdManagerAdView(activity), 1)) }
        adManager.fetchAdsParallel(activity, "home_banner", object : AdActionListener() {}, arrayListOf(AdsFloorDetail("floor-unit", 1)), null)
        adManager.loadedAds.clear()
        assertEquals(false, adManager.adsLoading)
    }

    // A banner that opens its ad reports onAdOpened, not onAdClosed.
    @Test
    fun openedBannerReportsOpened() {
        val events = mutableListOf<String>()
        val listener = object : AdActionListener() {
            override fun onAdOpened() { events += "opened" }
            override fun onAdClosed(isDismiss: Boolean) { events += "closed" }
        }
        val detail = AdsDetail("admob", "banner-unit", "banner", true)
        BannerAdManagerListener(listener, Ref.ObjectRef(), 0L, detail, Ref.ObjectRef(), Ref.ObjectRef()).onAdOpened()
        BannerCollapsibleAdListener(listener, Ref.ObjectRef(), 0L, detail, Ref.ObjectRef(), Ref.ObjectRef()).onAdOpened()
        assertEquals(listOf("opened", "opened"), events)
    }
}
