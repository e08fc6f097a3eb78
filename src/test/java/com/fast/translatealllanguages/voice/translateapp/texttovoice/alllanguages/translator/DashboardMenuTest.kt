/*
 * Tests the dashboard's settings sheet and what each entry starts. Rate us and feedback open a
 * second bottom sheet whose submit button leads to the store page or to an email. Share app opens
 * a chooser, and privacy policy opens its own screen. The menu helper opens the settings sheet,
 * taps an entry and returns the newest dialog. Results are read from the intents recorded on the
 * dashboard and from the latest toast.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.MainDashboardActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.PrivacyPolicyShowActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.ConstantBoolean
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.getRateUsUserAlreadyValue
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The dashboard's settings menu: rate us, share app and the feedback sheet; the privacy policy screen. */
@RunWith(RobolectricTestRunner::class)
class DashboardMenuTest {
    /**
     * JUnit builds a new test object per method, so every test gets its own freshly set-up
     * dashboard.
     */
    private val dashboard = Robolectric.buildActivity(MainDashboardActivity::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the latest dialog after the tap. That is the sheet the entry opened, if it opened
     * one.
     */
    private fun menu(item: Int): BottomSheetDialog {
        dashboard.findViewById<View>(R.id.menuSettingButton).performClick(); idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(item)!!.performClick(); idle()
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    private fun BottomSheetDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun rateUsOpensTheStarSheetWhoseFiveStarsLeadToTheStorePage() {
        // Rate us shows the sheet with the rating bar visible and a rate_us label. The once-time
        // flag is true while the sheet is up.
        val sheet = menu(R.id.rateUSSettingButton)
        assertEquals(dashboard.getString(R.string.rate_us), sheet.text(R.id.submitFeedbackButton))
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.ratingBarClick)!!.visibility)
        assertTrue(ConstantBoolean.showFeedbackDialogOnceTime)
        // Submitting without touching the bar opens the store page for this package. It records
        // that the user rated, closes the sheet and clears the flag.
        sheet.findViewById<View>(R.id.submitFeedbackButton)!!.performClick()
        val store = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=${dashboard.packageName}"), store.data)
        assertTrue(dashboard.getRateUsUserAlreadyValue())
        assertFalse(sheet.isShowing)
        assertFalse(ConstantBoolean.showFeedbackDialogOnceTime)
    }

    @Test
    fun aLowRatingNeedsWrittenFeedbackWhichGoesByEmail() {
        val sheet = menu(R.id.rateUSSettingButton)
        // At two stars the submit needs text. Empty text gives a toast and keeps the sheet open.
        sheet.findViewById<RatingBar>(R.id.ratingBarClick)!!.rating = 2f
        sheet.findViewById<View>(R.id.submitFeedbackButton)!!.performClick()
        assertEquals("Please add your feedback.", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
        // The text " slow " is trimmed and prefixed, giving "UseFul slow" in a SENDTO intent. The
        // rated flag stays false.
        sheet.findViewById<EditText>(R.id.userEditFeedBackText)!!.setText(" slow ")
        sheet.findViewById<View>(R.id.submitFeedbackButton)!!.performClick()
        val mail = shadowOf(dashboard).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:feedback@mail.example", "UseFul slow"), listOf(mail.action, mail.dataString, mail.getStringExtra(Intent.EXTRA_TEXT)))
        assertFalse(dashboard.getRateUsUserAlreadyValue())
    }

    // A phone with no store, browser or mail app: submitting closes the sheet and the dashboard stays.
    @Test
    fun submitWithNoAppToOpenClosesTheSheetWithoutACrash() {
        // With checkActivities on, Robolectric throws when no activity resolves an intent, so both
        // submits take the path where starting the intent fails.
        shadowOf(dashboard.application).checkActivities(true)
        val sheet = menu(R.id.rateUSSettingButton)
        sheet.findViewById<View>(R.id.submitFeedbackButton)!!.performClick()
        assertFalse(sheet.isShowing)
        val mail = menu(R.id.feedBackSettingButton)
        mail.findViewById<EditText>(R.id.userEditFeedBackText)!!.setText("slow")
        mail.findViewById<View>(R.id.submitFeedbackButton)!!.performClick()
        assertFalse(mail.isShowing)
        assertFalse(dashboard.isFinishing)
    }

    @Test
    fun feedbackOpensTheTwoButtonSheetWhoseSubmitAlwaysNeedsText() {
        // The feedback entry opens the same sheet with the question text shown and the rating bar
        // gone. Empty text still gives the toast.
        val sheet = menu(R.id.feedBackSettingButton)
        assertEquals(dashboard.getString(R.string.is_the_translation_useful_for_you), sheet.text(R.id.textView6))
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ratingBarClick)!!.visibility)
        sheet.findViewById<View>(R.id.submitFeedbackButton)!!.performClick()
        assertEquals("Please add your feedback.", ShadowToast.getTextOfLatestToast())
        // Tapping useFull turns it into the rate-us form. notMuch plus "wrong words" sends "No
        // Much wrong words".
        sheet.findViewById<View>(R.id.useFullButton)!!.performClick()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.ratingBarClick)!!.visibility)
        assertEquals(dashboard.getString(R.string.rate_us), sheet.text(R.id.submitFeedbackButton))
        sheet.findViewById<View>(R.id.notMuchButton)!!.performClick()
        sheet.findViewById<EditText>(R.id.userEditFeedBackText)!!.setText("wrong words")
        sheet.findViewById<View>(R.id.submitFeedbackButton)!!.performClick()
        assertEquals("No Much wrong words", shadowOf(dashboard).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareAppOffersTheStoreLinkThroughAChooser() {
        // Share starts a chooser. The wrapped send intent carries the store link as text and the
        // app name as subject.
        menu(R.id.shareAppSettingButton)
        val send = shadowOf(dashboard).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=${dashboard.packageName}", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(dashboard.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun privacyPolicyScreenShowsItsTitleAndTextAndItsBackButtonCloses() {
        // The privacy entry names PrivacyPolicyShowActivity. That screen, built from the same
        // intent, shows its title and terms, and its back button finishes it without starting
        // another screen.
        menu(R.id.privacyPolicySettingButton)
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(PrivacyPolicyShowActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(PrivacyPolicyShowActivity::class.java, intent).setup().get()
        assertEquals(screen.getString(R.string.privacy_policy), screen.findViewById<TextView>(R.id.titlePrivacyPolicySHow).text.toString())
        assertEquals(screen.getString(R.string.terms_and_condition), screen.findViewById<TextView>(R.id.textView5).text.toString())
        screen.findViewById<View>(R.id.backPressPrivacyPolicy).performClick()
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
