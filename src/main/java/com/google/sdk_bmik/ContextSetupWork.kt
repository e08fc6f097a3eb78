package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

/**
 * Subscribes to the messaging topic of the current app version, if that version is known.
 */
internal class ContextSetupWork(
    private val context: Context
) {
    /**
     * Any exception, including one from the Firebase call, is returned as a failure, not thrown.
     */
    fun run(): Result<Unit> = runCatching {
        val versionApp = IkmSdkUtils.getVersionApp(context)
        if (versionApp > 0) {
            Firebase.messaging.subscribeToTopic("ikn_sdk_topic_${versionApp}")
        }
    }
}
