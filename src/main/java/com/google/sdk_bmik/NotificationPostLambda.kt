/*
 * Posts the held builder's notification when invoked, always under one fixed id, so each post
 * replaces the last.
 */
package com.google.sdk_bmik

import android.app.NotificationManager
import androidx.core.app.NotificationCompat

internal class NotificationPostLambda(
    private val notificationManager: NotificationManager,
    private val notificationBuilder: NotificationCompat.Builder
) {
    operator fun invoke() {
        notificationManager.notify(899896, notificationBuilder.build())
    }
}
