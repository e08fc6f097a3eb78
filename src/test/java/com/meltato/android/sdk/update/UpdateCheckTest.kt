/*
 * Tests the app-update prompt. update_app_config is fetched when the controller starts with an
 * activity, and checkUpdateApp then answers whether an update is offered and shows
 * UpdateDialogFragment with the prompt. check() runs this whole path for one minVersionCode and
 * returns the answer with the dialog's title and message, or with null when no dialog is up. The
 * controller is shared, so clear() resets its stored config and the fetch source after each test.
 */
package com.meltato.android.sdk.update

import android.app.AlertDialog
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.meltato.android.sdk.R
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.ads.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val controller = SDKBaseController.getInstance()

    @After
    fun clear() { controller.updateAppConfig = ""; FirebaseRemoteConfig.getInstance().setFetchSource(emptyMap()) }

    // The remote config's update_app_config, fetched at start-up, then the check: its answer and the prompt's title and message, if it is up.
    @Suppress("DEPRECATION")
    private fun check(minVersionCode: Int): Pair<Boolean?, List<String>?> {
        FirebaseRemoteConfig.getInstance().setFetchSource(mapOf("update_app_config" to """{"minVersionCode":$minVersionCode,"directLink":"https://example.org/app"}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        controller.initWithActivity(activity)
        // Waits until the fetched config has been stored on the controller, since checkUpdateApp
        // reads it.
        waitFor { controller.updateAppConfig.contains("$minVersionCode") }
        var canUpdate: Boolean? = null
        controller.checkUpdateApp(activity) { canUpdate = it }
        // Advances the looper clock one second at a time, up to ten times, with short sleeps for
        // work off the main thread, until the answer arrives; waitFor covers any remaining delay.
        repeat(10) { if (canUpdate == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(20) } }
        waitFor { canUpdate != null }
        // Null when the fragment has not been added or has no dialog yet.
        val prompt = (activity.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") as DialogFragment?)?.dialog
        // The shadow of the AlertDialog gives back the title and message the prompt was shown
        // with.
        return canUpdate to prompt?.let { shadowOf(it as AlertDialog).run { listOf(title.toString(), message.toString()) } }
    }

    // The manifest's versionCode is 1.
    @Test
    fun newerVersionInTheUpdateConfigPromptsTheUpdateAndAnEqualOneDoesNot() {
        val app = RuntimeEnvironment.getApplication()
        // minVersionCode 2 is above the versionCode 1, so the answer is true with the prompt up; 1
        // equals it, so the answer is false with no dialog.
        assertEquals(true to listOf(app.getString(R.string.sdk_update_title), app.getString(R.string.sdk_update_message)), check(2))
        assertEquals(false to null, check(1))
    }

    // A forced update's prompt opens the store and stays up: the app can't be used past it.
    @Test
    fun forcedUpdatePromptStaysUpWhenItsUpdateButtonIsPressed() {
        // forceUpdateApp true makes this a forced update.
        FirebaseRemoteConfig.getInstance().setFetchSource(mapOf("update_app_config" to """{"minVersionCode":2,"directLink":"https://example.org/app","forceUpdateApp":true}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        controller.initWithActivity(activity)
        waitFor { controller.updateAppConfig.contains("forceUpdateApp") }
        controller.checkUpdateApp(activity) {}
        var prompt: AlertDialog? = null
        // Polls up to ten seconds of looper time until the dialog exists.
        repeat(10) { if (prompt == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(20)
            prompt = (activity.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") as DialogFragment?)?.dialog as AlertDialog? } }
        prompt!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing update starts an activity, the store, yet the forced prompt is still showing
        // afterwards.
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertTrue(prompt!!.isShowing)
    }
}
