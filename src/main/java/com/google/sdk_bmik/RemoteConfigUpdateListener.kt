/*
 * Receives Firebase real-time config updates and logs the changed keys. For each update it runs a
 * RemoteConfigUpdateAction as a coroutine in the controller's scope, so the callback returns
 * without waiting; errors are only logged.
 */
package com.google.sdk_bmik

import android.content.Context
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import kotlinx.coroutines.launch

class RemoteConfigUpdateListener(
    private val manager: CoreController,
    private val context: Context
) : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        SdkLog.logDebugIfEnabled("OnConfigUpdate keys: ${configUpdate.updatedKeys}")
        // The action is built and then invoked as a function inside the launched coroutine.
        manager.scope.launch {
            RemoteConfigUpdateAction(
                adsConfigManager = manager,
                context = context,
                configUpdate = configUpdate
            )()
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        SdkLog.logDebugIfEnabled("OnConfigUpdate keys: $error")
    }
}
