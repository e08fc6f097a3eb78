/*
 * Drives the SDK's messaging service with a Firebase messaging intent and follows the message to
 * the screen. startCommand leads to a posted notification carrying the message's title, text and
 * image as large icon. Its content intent opens IkmASideC with the message in a map extra, and
 * that screen then shows the title.
 */
package com.meltato.android.sdk.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import com.google.sdk_bmik.AdsFetcher
import com.meltato.android.sdk.R
import com.meltato.android.sdk.activity.IkmASideC
import com.meltato.android.sdk.ads.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    // A push message as Firebase hands it to the messaging service: its notification fields in the extras. Its image
    // (a 1x1 PNG, given inline so that nothing is fetched) is loaded first and shown in the notification.
    @Test
    fun pushMessageIsPostedWithItsImageAsANotificationThatOpensTheMessageScreen() {
        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("gcm.notification.title", "New languages").putExtra("gcm.notification.body", "Try them offline")
            .putExtra("gcm.notification.image", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
        // startCommand(0, 1) passes flags 0 and start id 1, as onStartCommand receives them.
        Robolectric.buildService(AdsFetcher::class.java, message).create().startCommand(0, 1)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The notification is posted after the image is loaded, not by the time startCommand
        // returns, so the test polls for it.
        waitFor { notifications.allNotifications.isNotEmpty() }
        // single() fails if zero or several were posted, so the message must yield exactly one
        // notification.
        val posted = notifications.allNotifications.single()
        assertEquals("New languages", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Try them offline", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNotNull(posted.getLargeIcon())
        // savedIntent is the Intent the PendingIntent was built from, so its component and extras
        // can be checked without sending it.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(IkmASideC::class.java.name, opens.component!!.className)
        // The message travels as a serializable map under ikn_mby, with its title under ikn_title
        // and its body under ikn_des.
        val payload = opens.getSerializableExtra("ikn_mby") as Map<*, *>
        assertEquals(listOf("New languages", "Try them offline"), listOf(payload["ikn_title"], payload["ikn_des"]))
        // Building the activity from that very intent checks that the screen opens and fills
        // itself from the payload; the title may be set after setup, hence the wait.
        val screen = Robolectric.buildActivity(IkmASideC::class.java, opens).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.ikAsTitle).text.toString() == "New languages" }
    }
}
