/*
 * Tests the language screens and onboarding: back after a pick, the screens' native ad slots,
 * onboarding's skip and back, and the onboarding ad across pages. Ad tests put a native config
 * into the ad library's AdsRepository after the app has started, and the cache is cleared after
 * every test. Network changes are played through the ConnectivityManager callbacks the app
 * registered. The ad work spans background threads and the main looper, so settle polls both until
 * a condition holds.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LanguageFirstTimeShowActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LanguagesChangeActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.MainDashboardActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.OnBoardScreenActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.sdk_bmik.AdsRepository
import com.meltato.android.sdk.billing.BillingHelper
import com.meltato.android.sdk.billing.playStoreOffersBilling
import com.meltato.android.sdk.listener.SDKBillingListener
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.BannerAdsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The language screens' rules (back, ad slot) and onboarding's skip, back and ad slot. */
@RunWith(RobolectricTestRunner::class)
class LanguageAndOnboardingTest {
    /**
     * A getter, so each use reads the Application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetScreenFlags() {
        LanguageFirstTimeShowActivity.againCalledLanguageScreen = false
        LanguagesChangeActivity.clickLanguageAny = false
    }

    /**
     * Blocks until the cache is cleared on the IO dispatcher. The trailing Unit makes the method
     * return Unit, as JUnit needs.
     */
    @After
    fun dropAdConfigs() = runBlocking { withContext(Dispatchers.IO) { AdsRepository.instance?.clearOldCache() }; Unit }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The ad path crosses Room's IO threads and the main looper: run both until the slot settles. */
    private fun settle(until: () -> Boolean) {
        // Polls for up to 3000 ms: idle the looper, test the condition, sleep 20 ms. A timeout
        // returns without failing, leaving the outcome to the caller's asserts; with a condition
        // of false it always waits the full 3 seconds.
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) { idle(); if (until()) return; Thread.sleep(20) }
    }

        /** The network comes and goes as the system reports it, through the callbacks the app registered. */
    private fun networkCallbacks(event: ConnectivityManager.NetworkCallback.(android.net.Network) -> Unit) {
        // Every registered callback gets the active network, or a network made with id 1 when none
        // is active.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.event(connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)) }
    }

    private fun networkUp() = networkCallbacks { onAvailable(it) }

    /** The app starts (the library then loads its config) before the screen's native config is cached. */
    private fun nativeConfig(screen: String, unit: String) = runBlocking {
        // The network comes up first and the launcher starts. settle { false } then waits the
        // whole 3 seconds before the row is inserted: one AdsDetail of admob native type, enabled,
        // for the given screen and unit.
        networkUp()
        launcher()
        settle { false }
        AdsRepository.instance!!.insertBannerAds(listOf(BannerAdsDto(screen, adsDetails = listOf(AdsDetail("admob", unit, "native", true)))))
    }

    /**
     * A different preferences file from savedLanguage, holding the shown language name.
     */
    private fun savedName() = app.getSharedPreferences("LanguageSelectedShowUser1", Context.MODE_PRIVATE).getString("LanguageSelectedShow1", null)

    @Test
    fun changeLanguageBackAfterAPickChangesNothing() {
        // The change screen opens with en as current. Picking Russian then tapping back must
        // finish it, store neither value and leave the pick flag false.
        val intent = Intent(app, LanguagesChangeActivity::class.java).putExtra("langPositionRadio", "en")
        val activity = Robolectric.buildActivity(LanguagesChangeActivity::class.java, intent).setup().get()
        activity.findViewById<RecyclerView>(R.id.languageRecyclerView).clickRow("Russian")
        activity.findViewById<View>(R.id.backPressLanguageScreen).performClick()
        assertTrue(activity.isFinishing)
        assertNull(savedLanguage())
        assertNull(savedName())
        assertTrue(!LanguagesChangeActivity.clickLanguageAny)
    }

    @Test
    fun languageNativeAdContainerHidesWhenNoAdCanLoad() {
        // With a config cached, the registered callbacks are told the network is lost, and the
        // launcher's ad layout must then be GONE. finally brings the network back, so later tests
        // do not start offline.
        nativeConfig("language_screen_native", "language-unit")
        networkCallbacks { onLost(it) }
        try {
            val offline = launcher()
            assertEquals(View.GONE, offline.findViewById<View>(R.id.adBottomDefineLayout).visibility)
        } finally {
            networkUp()
        }
    }

    /** The check the library runs once billing connects: the owned purchases, then the purchase check. */
    private fun libraryPurchaseCheck() {
        // playStoreOffersBilling comes first, and initBilling runs only when no billing process
        // exists yet. Up to 3 seconds are allowed for the connection; then reCheckIAP runs and its
        // listener marks done on either result.
        val billing = BillingHelper.getInstance()
        playStoreOffersBilling(app)
        if (billing.mBillingProcess == null) billing.initBilling(launcher())
        settle { billing.mBillingProcess!!.isConnected() }
        var done = false
        billing.reCheckIAP(object : SDKBillingListener {
            override fun onBillingSuccess() { done = true }
            override fun onBillingFail() { done = true }
        }, false)
        settle { done }
    }

    @Test
    fun aBuyerGetsNoNativeAdOnTheLanguageScreensOrOnboarding() {
        // The slot is visible before any purchase.
        nativeConfig("language_screen_native", "language-unit")
        assertEquals(View.VISIBLE, launcher().findViewById<View>(R.id.main_ads_native).visibility)
        // After a subscription is registered and the check runs, the launcher, change screen and
        // onboarding slots must all be GONE. finally clears the purchase and checks again, so
        // later tests see no buyer.
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS, Purchase("""{"productId":"weekly_2_99","orderId":"GPA.2","purchaseToken":"t-2"}""", "sig"))
        try {
            libraryPurchaseCheck()
            assertEquals(View.GONE, launcher().findViewById<View>(R.id.main_ads_native).visibility)
            val intent = Intent(app, LanguagesChangeActivity::class.java).putExtra("langPositionRadio", "en")
            val change = Robolectric.buildActivity(LanguagesChangeActivity::class.java, intent).setup().get()
            assertEquals(View.GONE, change.findViewById<View>(R.id.adBottomDefineLayout).visibility)
            val onboarding = Robolectric.buildActivity(OnBoardScreenActivity::class.java).setup().get()
            assertEquals(View.GONE, onboarding.findViewById<View>(R.id.main_ads_native).visibility)
        } finally {
            BillingClient.clearTestPurchases()
            libraryPurchaseCheck()
        }
    }

    @Test
    fun onboardingSkipOpensTheDashboard() {
        // Skip must open the dashboard and finish onboarding.
        val activity = Robolectric.buildActivity(OnBoardScreenActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.skipScreenBtn).performClick()
        assertEquals(MainDashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingBackReturnsToTheLanguageScreenWhoseGoAndBackThenLeadToOnboarding() {
        // Back from onboarding starts the first-time language screen, built here from that very
        // intent. Back there leads to onboarding again.
        val activity = Robolectric.buildActivity(OnBoardScreenActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.backPressBoardingScreen).performClick()
        val language = Robolectric.buildActivity(LanguageFirstTimeShowActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        @Suppress("DEPRECATION") language.onBackPressed()
        assertEquals(OnBoardScreenActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
        // A fresh language screen with no pick also sends Go to onboarding, and nothing is saved.
        val again = Robolectric.buildActivity(LanguageFirstTimeShowActivity::class.java).setup().get()
        again.findViewById<View>(R.id.checkUserSelectorIcon1).performClick()
        assertEquals(OnBoardScreenActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertNull(savedLanguage())
    }

    @Test
    fun onboardingAdShowsOnLoadHidesOnTheLastPageAndLoadsAgainWhenLeavingIt() {
        nativeConfig("onboard_translate_text", "onboard-unit")
        val activity = Robolectric.buildActivity(OnBoardScreenActivity::class.java).setup().get()
        val slot = activity.findViewById<View>(R.id.main_ads_native)
        val headline = { slot.findViewById<View>(R.id.custom_headline) }
        // A headline view inside the slot shows the ad has been bound; wait for it before checking
        // that the slot is visible.
        settle { headline() != null }
        assertEquals(View.VISIBLE, slot.visibility)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPagerTwoLoadScreen)
        // On the last page, index 2, the slot goes GONE.
        pager.currentItem = 2; idle()
        assertEquals(View.GONE, slot.visibility)
        // Back on page 1 the button reads next and Skip shows. The slot must come back visible
        // after a reload, so its visibility is polled.
        pager.currentItem = 1; idle()
        assertEquals(activity.getString(R.string.next), activity.findViewById<TextView>(R.id.nextScreenBtn).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.skipScreenBtn).visibility)
        settle { slot.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, slot.visibility)

    }
}
