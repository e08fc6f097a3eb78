package com.google.sdk_bmik

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.NotificationParams
import com.meltato.android.sdk.activity.IkmASideC
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The SDK's push-message handler. parse turns a received bundle into the SDK's notification
 * payload, and sendEvent posts that payload as one notification (with its image once loaded) that
 * opens IkmASideC with the payload under "ikn_mby".
 * Intents without a payload go to handleIntentSdk.
 */
open class AdsFetcher : Service() {
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** Each messaging event the service is started with is handled as one push message. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { scope.launch { intentHandleCoroutine(it, this@AdsFetcher) } }
        return START_NOT_STICKY
    }

    fun parse(bundle: Bundle): HashMap<String, String>? = buildNotificationPayload(scope, bundle)

    /**
     * A message the SDK doesn't take is shown as Firebase shows a notification message: its title
     * and body, opening the app's launch screen with the message's data.
     */
    open fun handleIntentSdk(intent: Intent) {
        val extras = intent.extras ?: return
        val message = NotificationParams(extras)
        val title = message.getString("title")
        val body = message.getString("body")
        if (title == null && body == null) return
        val opens = packageManager.getLaunchIntentForPackage(packageName)?.putExtras(extras) ?: return
        post(title, body, null, extras, opens)
    }

    fun sendEvent(params: Map<*, *>, bitmap: Bitmap?, extras: Bundle) = post(
        params["ikn_title"] as? String, params["ikn_des"] as? String, bitmap, extras,
        Intent(this, IkmASideC::class.java).putExtra("ikn_mby", HashMap(params))
    )

    private fun post(title: String?, text: String?, bitmap: Bitmap?, extras: Bundle, opens: Intent) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(packageName, packageName, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(this, packageName)
            .setSmallIcon(AppHandle.getNotificationIcon(NotificationParams(extras), this))
            .setContentTitle(title)
            .setContentText(text)
            .setLargeIcon(bitmap)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, 0, opens.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        NotificationPostLambda(manager, builder)()
    }
}
