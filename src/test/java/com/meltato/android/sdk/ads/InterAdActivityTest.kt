/*
 * Launches IkmInterAdActivity under Robolectric against a stored "inter_ncl" config whose one
 * AdMob native detail has unit "inter-native", and records what the activity reports through its
 * static callback. Before each test the shared AdMob native pool is emptied, because the screen
 * takes that pool's ads first. After each test the stored banner config and the static callback
 * are cleared. The test checks three things: the native ad renders, the close button is ignored
 * until 11 s of main-looper time have passed, and only a "showed" then a "dismiss" event arrive.
 */
package com.meltato.android.sdk.ads

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import com.meltato.android.sdk.R
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.activity.IkmInterAdActivity
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.model.db.CommonAdsDatabase
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.BannerAdsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterAdActivityTest {
    /**
     * The DAO comes from the database singleton of the test Application, so rows inserted through
     * it are what the activity's slot is expected to read.
     */
    private val dao = CommonAdsDatabase.getInstance(RuntimeEnvironment.getApplication()).commonAdsDao()

    // The screen shows the shared AdMob native pool's ads first: those an earlier test left are dropped.
    @Before
    fun online() {
        putNetworkOnline()
        SDKBaseController.getInstance().getNativeAdsController()!!.admobAds.apply { items.clear(); pendingExitAd = null }
    }

    @After
    fun clear() { runBlocking { withContext(Dispatchers.IO) { dao.deleteBannerAds() } }; IkmInterAdActivity.callback = null }

    @Test
    fun nativeInterstitialShowsItsAdAndClosesOnlyAfterTheCountdown() {
        runBlocking { withContext(Dispatchers.IO) {
            // The headline is expected to begin with the unit id, which is how the wait below
            // knows this ad was rendered.
            dao.insertBannerAds(listOf(BannerAdsDto("inter_ncl", adsDetails = listOf(AdsDetail("admob", "inter-native", "native", true)))))
        } }
        val events = mutableListOf<String>()
        // The callback is set before the activity is built, so its first report already reaches
        // this list.
        IkmInterAdActivity.callback = object : CommonAdsListener {
            override fun onAdReady(priority: Int) {}
            override fun onAdsDismiss() { events += "dismiss" }
            override fun onAdsShowed(adType: Int, adsFormat: String) { events += "showed:$adsFormat" }
            override fun onAdsShowFail(errorCode: Int) { events += "fail" }
        }
        val controller = Robolectric.buildActivity(IkmInterAdActivity::class.java).setup()
        val activity = controller.get()
        // setup() only drives the lifecycle, and the ad arrives later, so the test polls for the
        // rendered headline.
        waitFor { activity.findViewById<TextView>(R.id.ikmNative_headline)?.text?.startsWith("inter-native") == true }
        val close = activity.findViewById<TextView>(R.id.interAd_close)
        close.performClick()
        // A click before the countdown ends must leave the activity running.
        assertFalse(activity.isFinishing)
        // Advancing the main looper's clock by 11 s moves past the countdown without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        close.performClick()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        // The check comes after destroy, so the order is exact and no "fail" may appear anywhere
        // in the lifecycle.
        assertEquals(listOf("showed:Native_Inter", "dismiss"), events)
    }
}
