/*
 * Uses Robolectric to check how the app asks for permissions and how it sends the user to a
 * settings screen. The dialog tests follow one flow: a kind string picks the dialog's text and its
 * settings screen. Showing a dialog sets the shared oneTimeDialogShowOnly flag, and dismissing it
 * clears the flag. The settings screen opens only after the main looper moves forward. The last
 * two tests check the permission helpers against the application's grant state: the camera request
 * passes through Dexter's own activity, and PermissionUtils asks only for the permissions that are
 * not yet held.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator.MainDashboardActivity
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.CustomSettingOpensDialog
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.PermissionUtils
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.checkCameraPermissionFun
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.checkWrittenAndReadPermissionFun
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.oneTimeDialogShowOnly
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.requestCameraPermissionFun
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings-permission dialog and the permission helpers. */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own MainDashboardActivity,
     * already created, started and resumed by setup().
     */
    private val activity = Robolectric.buildActivity(MainDashboardActivity::class.java).setup().get()
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Shows the dialog and idles the main looper so its views exist before the test reads them.
     * Every button answer from the dialog is added to answers, so one list can gather the answers
     * of several dialogs.
     */
    private fun dialog(kind: String, answers: MutableList<Boolean>) =
        CustomSettingOpensDialog(activity, kind) { answers += it }.also { it.show(); looper.idle() }

    @Test
    fun cameraDialogLeadsToTheAppsSettingsPageAfterItCloses() {
        val answers = mutableListOf<Boolean>()
        val shown = dialog("Permission Camera", answers)
        // Showing the dialog sets this shared flag; dismissing it clears the flag again (checked
        // below).
        assertTrue(oneTimeDialogShowOnly)
        assertEquals("Setting", shown.findViewById<TextView>(R.id.yesButton).text.toString())
        shown.findViewById<View>(R.id.yesButton).performClick()
        assertFalse(shown.isShowing)
        assertFalse(oneTimeDialogShowOnly)
        // The dialog's callback gets false even when the user taps the Setting button.
        assertEquals(listOf(false), answers)
        // The settings screen is not started on the click itself, so the looper has to move
        // forward first (100 ms here).
        assertNull(shadowOf(activity).peekNextStartedActivity())
        looper.idleFor(Duration.ofMillis(100))
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The intent points at this app's own details page, as a package URI built from the app's
        // package name.
        assertEquals(Uri.fromParts("package", activity.packageName, null), settings.data)
    }

    @Test
    fun dialogKindsPickTheirSettingsScreenAndCancelOpensNone() {
        val answers = mutableListOf<Boolean>()
        val internet = dialog("Internet", answers)
        assertEquals("No Internet!", internet.findViewById<TextView>(R.id.titleTextShowDialog).text.toString())
        internet.findViewById<View>(R.id.yesButton).performClick()
        looper.idleFor(Duration.ofMillis(100))
        // Reading nextStartedActivity removes that intent, so the null check below only sees what
        // the Gallery dialog's cancel started.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        val gallery = dialog("Permission Gallery", answers)
        gallery.findViewById<View>(R.id.cancelButton).performClick()
        looper.idleFor(Duration.ofMillis(200))
        assertNull(shadowOf(activity).nextStartedActivity)
        // answers holds the answers of both dialogs: one false from the Internet dialog's yes
        // button and one from the Gallery dialog's cancel.
        assertEquals(listOf(false, false), answers)
        assertFalse(oneTimeDialogShowOnly)
    }

    @Test
    fun permissionChecksFollowTheGrantsAndACameraRequestPromptsThroughDexterThenAnswersTrue() {
        // A fresh Robolectric application holds no granted permissions, so both checks start out
        // false.
        assertFalse(activity.checkCameraPermissionFun())
        assertFalse(activity.checkWrittenAndReadPermissionFun())
        val answers = mutableListOf<Boolean>()
        activity.requestCameraPermissionFun { answers += it }
        looper.idle()
        // Dexter starts its own activity to ask for the permission. This intent is captured and
        // then replayed into a real DexterActivity.
        val prompt = shadowOf(activity).nextStartedActivity
        // The intent must resolve to an activity that is declared in the manifest, or Dexter's
        // prompt could not start.
        assertNotNull(activity.packageManager.resolveActivity(prompt, 0))
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, prompt).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)
        // The result array does not change the grant state, so the grants are made on the shadow
        // application first. After they are made, both checks see them. READ_MEDIA_IMAGES alone is
        // enough for checkWrittenAndReadPermissionFun to pass here.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        looper.idle()
        assertEquals(listOf(true), answers)
        assertTrue(activity.checkCameraPermissionFun())
        assertTrue(activity.checkWrittenAndReadPermissionFun())
    }

    @Test
    fun requestPermissionAsksOnlyForTheMissingOnesAndGrantedNeedsEveryResult() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // All of the asked permissions are held, so requestPermission returns true and sends no
        // request.
        assertTrue(PermissionUtils.requestPermission(activity, 7, Manifest.permission.CAMERA))
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertFalse(PermissionUtils.requestPermission(activity, 7, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(7, asked.requestCode)
        // Only the missing permission is requested, and the caller's request code is passed
        // through unchanged.
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions)

        // permissionGranted is true only when the two codes match and the result array is
        // non-empty with every entry 0 (PERMISSION_GRANTED). Codes 7 and 8 fail, an empty array
        // fails, and [0, -1] fails because -1 means denied.
        assertTrue(PermissionUtils.permissionGranted(7, 7, intArrayOf(0, 0)))
        assertFalse(PermissionUtils.permissionGranted(7, 8, intArrayOf(0)))
        assertFalse(PermissionUtils.permissionGranted(7, 7, intArrayOf()))
        assertFalse(PermissionUtils.permissionGranted(7, 7, intArrayOf(0, -1)))
    }
}
