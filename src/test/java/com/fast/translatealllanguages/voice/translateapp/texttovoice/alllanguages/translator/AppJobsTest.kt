/*
 * Drives the app from launch as a user would under Robolectric, asserting on views and on the
 * intents each screen starts. It checks the Application class, the language grid, and the first
 * language pick with its Go button. It also checks back on the first visit, the language change
 * begun from the dashboard menu, and the onboarding pages. Shared helpers from the support file
 * start the launcher, tap grid rows and read the saved language. Static flags on the two language
 * screens are reset before each test, so one test's clicks cannot steer the next.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LanguageFirstTimeShowActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LanguagesChangeActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.MainDashboardActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.OnBoardScreenActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's jobs as a user starts them: the Application from the manifest, the launcher, clicks. */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    /**
     * A getter, so each use reads the Application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The two flags are static fields on the activities, so nothing else resets them between
     * tests.
     */
    @Before
    fun resetScreenFlags() {
        LanguageFirstTimeShowActivity.againCalledLanguageScreen = false
        LanguagesChangeActivity.clickLanguageAny = false
    }

    /**
     * Runs the work posted to the main looper, so the follow-ups of a click have happened before
     * the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Pops the next intent the activity started, or null when it started none; each call consumes
     * one.
     */
    private fun nextStarted(activity: android.app.Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun startRunsTheApplicationAndShowsTheLanguageGrid() {
        // Robolectric creates the Application class named in the manifest, so this checks that the
        // manifest names it.
        assertTrue(app is TranslatorApplication)
        val activity = launcher()
        val grid = activity.findViewById<RecyclerView>(R.id.languageRecyclerView)
        // The grid is expected to list 17 languages.
        assertEquals(17, grid.adapter!!.itemCount)
    }

    @Test
    fun firstLanguagePickSavesAndGoOpensOnboardingThenTheDashboardNextTime() {
        val activity = launcher()
        // On the first-time screen a pick alone is enough to save the code, so French is stored as
        // fr before Go is tapped.
        activity.findViewById<RecyclerView>(R.id.languageRecyclerView).clickRow("French")
        assertEquals("fr", savedLanguage())
        activity.findViewById<View>(R.id.checkUserSelectorIcon1).performClick()
        assertEquals(OnBoardScreenActivity::class.java.name, nextStarted(activity)!!.component!!.className)

        // A second launch in the same test sees the saved language, so its Go goes to the
        // dashboard instead of onboarding.
        val second = launcher()
        second.findViewById<View>(R.id.checkUserSelectorIcon1).performClick()
        assertEquals(MainDashboardActivity::class.java.name, nextStarted(second)!!.component!!.className)
    }

    @Test
    fun backOnTheFirstVisitStaysOnTheLanguageScreen() {
        val activity = launcher()
        // The deprecated call is made directly. The activity must neither finish nor start another
        // screen.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(!activity.isFinishing)
        assertNull(nextStarted(activity))
    }

    @Test
    fun menuLanguageChangeSavesOnlyAPickConfirmedWithGoAndTheDashboardRebuildsInIt() {
        // The controller is kept so the dashboard can be paused and resumed later, as it would be
        // behind the change screen.
        val dashboard = Robolectric.buildActivity(MainDashboardActivity::class.java).setup()
        val before = dashboard.get()
        assertEquals(View.LAYOUT_DIRECTION_LTR, before.window.decorView.layoutDirection)
        // The settings button opens a bottom sheet; the newest dialog is that sheet.
        before.findViewById<View>(R.id.menuSettingButton).performClick(); idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.languageSettingButton)!!.performClick()
        val intent = nextStarted(before)!!
        assertEquals(LanguagesChangeActivity::class.java.name, intent.component!!.className)
        // The change screen is told the current language code, here en.
        assertEquals("en", intent.getStringExtra("langPositionRadio"))
        dashboard.pause()

        // Go without a pick must save nothing.
        val untouched = Robolectric.buildActivity(LanguagesChangeActivity::class.java, intent).setup().get()
        untouched.findViewById<View>(R.id.checkUserSelectorIcon1).performClick()
        assertNull(savedLanguage())

        // A fresh change screen from the same intent: picking Arabic saves nothing until Go is
        // tapped, and then ar is stored.
        val activity = Robolectric.buildActivity(LanguagesChangeActivity::class.java, intent).setup().get()
        activity.findViewById<RecyclerView>(R.id.languageRecyclerView).clickRow("Arabic")
        assertNull(savedLanguage())
        activity.findViewById<View>(R.id.checkUserSelectorIcon1).performClick()
        assertEquals("ar", savedLanguage())

        // On resume the dashboard must be a new instance, laid out right to left for Arabic, with
        // the pick flag cleared again.
        dashboard.resume(); idle()
        assertTrue(dashboard.get() !== before)
        assertEquals(View.LAYOUT_DIRECTION_RTL, dashboard.get().window.decorView.layoutDirection)
        assertFalse(LanguagesChangeActivity.clickLanguageAny)
    }

    @Test
    fun onboardingPagesEndWithStartWhichOpensTheDashboard() {
        val activity = Robolectric.buildActivity(OnBoardScreenActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPagerTwoLoadScreen)
        val next = activity.findViewById<TextView>(R.id.nextScreenBtn)
        // Two Next taps move from page 0 to page 2, the last page. There the button reads start
        // and Skip is invisible; a third tap opens the dashboard.
        next.performClick(); idle()
        next.performClick(); idle()
        assertEquals(2, pager.currentItem)
        assertEquals(activity.getString(R.string.start), next.text.toString())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.skipScreenBtn).visibility)
        next.performClick(); idle()
        assertEquals(MainDashboardActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }
}
