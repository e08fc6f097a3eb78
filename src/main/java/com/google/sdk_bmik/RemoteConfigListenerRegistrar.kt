/*
 * Waits 10 seconds, then registers a RemoteConfigUpdateListener on the controller's remote config.
 * Nothing is registered if that config is still null.
 */
package com.google.sdk_bmik

import android.content.Context
import kotlinx.coroutines.delay

class RemoteConfigListenerRegistrar(
    private val manager: CoreController,
    private val context: Context
) {
    suspend fun run() {
        delay(10000)
        manager.mRemoteConfig?.addOnConfigUpdateListener(
            RemoteConfigUpdateListener(manager, context)
        )
    }
}
