package com.meltato.android.sdk.update

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.ads.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val controller = SDKBaseController.getInstance()

    @After
    fun clear() { controller.updateAppConfig = ""; FirebaseRemoteConfig.getInstance().setFetchSource(emptyMap()) }

    // The remote config's update_app_config, fetched at start-up, then the check: its answer and whether the prompt is up.
    @Suppress("DEPRECATION")
    private fun check(minVersionCode: Int): Pair<Boolean?, Boolean> {
        FirebaseRemoteConfig.getInstance().setFetchSource(mapOf("update_app_config" to """{"minVersionCode":$minVersionCode,"directLink":"https://example.org/app"}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        controller.initWithActivity(activity)
        waitFor { controller.updateAppConfig.contains("$minVersionCode") }
        var canUpdate: Boolean? = null
        controller.checkUpdateApp(activity) { canUpdate = it }
        repeat(10) { if (canUpdate == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(20) } }
        waitFor { canUpdate != null }
        return canUpdate to (activity.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") != null)
    }

    // The manifest's versionCode is 1.
    @Test
    fun newerVersionInTheUpdateConfigPromptsTheUpdateAndAnEqualOneDoesNot() {
        assertEquals(true to true, check(2))
        assertEquals(false to false, check(1))
    }
}
