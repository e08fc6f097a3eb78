/*
 * Drives the interstitial path of SDKBaseController: seed a config, load it, then ask showFullAds
 * to present it on a plain host activity. seed() writes the config both to the repository and
 * straight into the interstitial controller's fullAds field, so a show reads it at once.
 * loadInter() asks for a load and polls until isInterstitialAdReady(). show() clears the recorded
 * events and then advances the main looper 2 s, which is enough for the loading dialog to close
 * and the show to report. After each test the host is destroyed and the no-fill set, config,
 * loaded ad and repository cache are reset, since the controller is a process-wide singleton.
 */
package com.meltato.android.sdk.ads

import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.MobileAds
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.dialogs.SDKDialogLoading
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.model.dto.FullAdsDetails
import com.meltato.android.sdk.model.dto.FullAdsDto
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.ScreenAds
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {
    /**
     * A bare Activity that serves only as the context the ad is shown over.
     */
    class Host : Activity()

    private val controller = SDKBaseController.getInstance()
    /**
     * The controller is built when the test instance is created, set up in setUp and torn down in
     * clear.
     */
    private val host = Robolectric.buildActivity(Host::class.java)
    private val events = mutableListOf<String>()
    private val listener = object : CommonAdsListenerAdapter() {
        override fun onAdsShowed(adType: Int, adsFormat: String) { events += "showed:$adsFormat" }
        override fun onAdsDismiss() { events += "dismiss" }
        override fun onAdsShowFail(errorCode: Int) { events += "fail:$errorCode" }
    }

    // full_ads_config as the remote config stores it and hands it to the interstitial controller.
    private fun seed(unit: String, vararg details: FullAdsDetails) {
        val dto = FullAdsDto(inAppId = unit, inAppAdsName = "admob", fullAdsDetails = details.toList())
        runBlocking { controller.getAdsRepository()!!.insertFullAds(dto) }
        // Assigning the field as well as storing the row lets a show see this config without
        // waiting for a repository read.
        controller.getInterAdsController()!!.fullAds = dto
    }

    private fun loadInter() {
        controller.loadInterstitialAds("home_inter", ScreenAds.IN_APP)
        waitFor { controller.isInterstitialAdReady() }
    }

    private fun show(loading: Boolean) {
        events.clear()
        controller.showFullAds(host.get(), "home_inter", "home", loading, listener)
        // Two seconds of looper time covers the loading dialog when loading is true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    // The library's start-up reads the stored config on IO threads: let it finish before seeding.
    @Before
    fun setUp() { waitForStartUp(); putNetworkOnline(); host.setup() }

    @After
    fun clear() {
        host.pause().stop().destroy()
        MobileAds.noFillAdUnitIds.clear()
        controller.getInterAdsController()!!.fullAds = null
        controller.getInterAdsController()!!.admobManager.fullScreenAd = null
        // The cache pair goes back to a zero timestamp with no dto, so the next test's seed is
        // what gets read.
        runBlocking { controller.getAdsRepository()!!.run { clearFullAds(); fullAdsDto = null; fullAdsCache = Pair(0L, null) } }
    }

    @Test
    fun loadedInterstitialShowsAfterTheLoadingDialog() {
        seed("inter-unit", FullAdsDetails("home_inter", true, "admob", nextTimeShow = 1))
        loadInter()
        events.clear()
        controller.showFullAds(host.get(), "home_inter", "home", true, listener)
        // idle() runs only tasks already due: the dialog is up, and the show, timed behind it, has
        // not reported yet.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is SDKDialogLoading && dialog.isShowing)
        assertEquals(emptyList<String>(), events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Once the clock advances 2 s the dialog is gone and the ad has both shown and dismissed.
        assertFalse(dialog.isShowing)
        assertEquals(listOf("showed:Interstitial", "dismiss"), events)
    }

    @Test
    fun onlyEveryNextTimeShowthRequestShowsAfterTheFirst() {
        // With firstTimeShow 1 and nextTimeShow 2, the first request shows and the second is
        // refused; the third shows.
        seed("inter-unit", FullAdsDetails("home_inter", true, "admob", nextTimeShow = 2, firstTimeShow = 1))
        loadInter()
        show(false)
        assertEquals(listOf("showed:Interstitial", "dismiss"), events)
        // The shown ad is used up, so a new one is loaded before the second request.
        loadInter()
        show(false)
        assertEquals(listOf("fail:${SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code}"), events)
        // A refused request leaves the loaded ad in place, which is why the third request can show
        // without another load.
        assertTrue(controller.isInterstitialAdReady())
        show(false)
        assertEquals(listOf("showed:Interstitial", "dismiss"), events)
    }

    @Test
    fun absentDisabledOrUnfilledInterstitialFailsAndClosesTheDialog() {
        MobileAds.noFillAdUnitIds += "empty-unit"
        // The only detail is for screen "other", so "home_inter" has no entry and fails with
        // NO_SCREEN_ID_AD.
        seed("empty-unit", FullAdsDetails("other", true, "admob", nextTimeShow = 1))
        show(true)
        assertEquals(listOf("fail:${SDKErrorCode.NO_SCREEN_ID_AD.code}"), events)
        // The entry now exists but is disabled, which gives DISABLE_SHOW.
        seed("empty-unit", FullAdsDetails("home_inter", false, "admob", nextTimeShow = 1))
        show(true)
        assertEquals(listOf("fail:${SDKErrorCode.DISABLE_SHOW.code}"), events)
        seed("empty-unit", FullAdsDetails("home_inter", true, "admob", nextTimeShow = 1))
        // The load is not awaited, because this unit answers no fill and never becomes ready.
        controller.loadInterstitialAds("home_inter", ScreenAds.IN_APP)
        show(true)
        assertFalse(controller.isInterstitialAdReady())
        assertEquals(listOf("fail:${SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code}"), events)
        // Each failing show must also close the loading dialog it opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
