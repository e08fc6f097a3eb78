/*
 * Copies the remote_version remote config value into preferences and a Firebase Analytics user
 * property, and wraps any failure in the returned Result instead of throwing.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseApplication
import com.google.firebase.analytics.FirebaseAnalytics

class RemoteVersionTask(
    private val coreController: CoreController,
) {
    suspend fun fetchRemoteVersion(): Result<Unit> {
        val res = runCatching {
            val remoteVersion = coreController.mRemoteConfig?.getString("remote_version") ?: ""
            // A blank or missing value changes nothing but still yields success.
            if (remoteVersion.isNotBlank()) {
                setStringPref("remote_version", remoteVersion)
                // Without a context, only the preference is written.
                SDKBaseApplication.context()?.let { context ->
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    firebaseAnalytics.setUserProperty("remote_version", remoteVersion)
                }
            }
        }
        return res
    }
}
