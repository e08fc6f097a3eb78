/*
 * Checks that events reach Firebase Analytics and Adjust in the shape the SDK gives them. App
 * events carry the network state, and custom events fill in null values and split long ones. Paid
 * ad impressions default to USD, a shown native ad's paid event reaches Adjust, and notification
 * opens are tracked. Events are read back from the analytics instance's recorded events, and each
 * test takes the last, or the new, ones under its name, because the instance is shared.
 */
package com.meltato.android.sdk.tracking

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LanguagesChangeActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.sendTracking
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.sdk_bmik.AppHandle
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.ads.putNetworkOnline
import com.meltato.android.sdk.ads.waitFor
import com.meltato.android.sdk.model.db.CommonAdsDatabase
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.AdsPlatformFormatName
import com.meltato.android.sdk.model.dto.AdsPlatformName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val analytics = FirebaseAnalytics.getInstance(app)

    /**
     * The bundles logged under the given name, in the order they were logged.
     */
    private fun events(name: String): List<Bundle> = analytics.events.filter { it.first == name }.map { it.second!! }

    /**
     * get() gives null for a missing key, so an absent parameter shows up as null in the compared
     * list.
     */
    private fun Bundle.strings(vararg keys: String) = keys.map { get(it) }

    @Test
    fun appEventReachesAnalyticsWithTheNetworkState() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network has the INTERNET capability over Wi-Fi, so the event's
        // status_internet is "_yes".
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        Robolectric.buildActivity(Activity::class.java).setup().get().sendTracking("translate_text", "from" to "en", "to" to "fr")
        assertEquals(listOf("_yes", "en", "fr"), events("translate_text").last().strings("status_internet", "from", "to"))
    }

    @Test
    fun customEventsFillMissingValuesAndSplitLongOnesIntoPieces() {
        val long = "x".repeat(150)
        // A null value is sent as "unknown". The 150-character detail is split into 100 characters
        // under errorMessage and the remaining 50 under errorMessage1.
        SDKTrackingController.customizeTracking(app, "custom_err", "screen" to null, "detail" to long)
        assertEquals(listOf("unknown", "x".repeat(100), "x".repeat(50)), events("custom_err").last().strings("screen", "errorMessage", "errorMessage1"))
    }

    @Test
    fun adRevenueReachesAnalyticsInUsdWhenNoCurrencyIsGiven() {
        // The currency is null, so the impression is logged in USD, with the platform under its
        // name "admob".
        SDKTrackingController.trackingCustomPaidAd(AdsPlatformName.AD_MOB, "Admob", 0.25, null, "unit-n", "adapter", AdsPlatformFormatName.NATIVE, "Native")
        val impression = events("ad_impression").last()
        assertEquals(listOf("admob", "USD", "unit-n", "adapter", AdsPlatformFormatName.NATIVE.value), impression.strings("ad_platform", "currency", "ad_unit_name", "ad_network", "ad_format"))
        assertEquals(0.25, impression.getDouble("value"), 0.0)
    }

    // The language screen's native ad pays on its impression; the pool and the 50-second config cache are emptied so that this unit's ad is the one shown.
    @Test
    fun shownNativeAdsPaidEventReachesAdjustAsAdRevenue() {
        putNetworkOnline()
        val dao = CommonAdsDatabase.getInstance(app).commonAdsDao()
        val pool = SDKBaseController.getInstance().getNativeAdsController()!!.admobAds
        val configCache = SDKBaseController.getInstance().getAdsRepository()!!.cacheMap
        // Configures the language screen's native placement with one admob native unit,
        // "paid-unit".
        runBlocking { withContext(Dispatchers.IO) { dao.insertBannerAds(listOf(BannerAdsDto("language_screen_native", adsDetails = listOf(AdsDetail("admob", "paid-unit", "native", true))))) } }
        pool.items.clear(); pool.pendingExitAd = null; configCache.clear()
        // 1_250_000 micros is the revenue 1.25 that Adjust is expected to receive.
        MobileAds.revenueMicros["paid-unit"] = 1_250_000L
        try {
            Robolectric.buildActivity(LanguagesChangeActivity::class.java, Intent(app, LanguagesChangeActivity::class.java).putExtra("langPositionRadio", "en")).setup()
            waitFor { Adjust.adRevenues.any { it.revenue == 1.25 } }
            // first() with revenue 1.25 picks this ad's entry out of any other revenue recorded
            // earlier.
            assertEquals(listOf("admob_sdk", "USD"), Adjust.adRevenues.first { it.revenue == 1.25 }.let { listOf(it.source, it.currency) })
        } finally {
            MobileAds.revenueMicros.remove("paid-unit")
            runBlocking { withContext(Dispatchers.IO) { dao.deleteBannerAds() } }
            pool.items.clear(); pool.pendingExitAd = null; configCache.clear()
        }
    }

    @Test
    fun notificationOpenIsTrackedOncePerMinuteWithItsClick() {
        // A last time of 0 leaves the once-per-minute gate open for the first launch.
        AppHandle.lastTime = 0L
        // The count before the launches, so that only the events logged by this test are compared.
        val before = events("ikn_f_tr").size
        val payload = Intent().putExtra("ikn_fx", "ikn_vx").putExtra("ikn_f_atc", "yes")
        Robolectric.buildActivity(Activity::class.java, payload).setup()
        Robolectric.buildActivity(Activity::class.java, payload).setup()
        // Two launches with the same payload yield exactly the open event and the click event; the
        // second launch within the minute adds none.
        assertEquals(listOf("op_a", "click_nf"), events("ikn_f_tr").drop(before).map { it.getString("act") })
    }
}
