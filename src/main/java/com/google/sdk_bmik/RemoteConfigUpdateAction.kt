/*
 * Forwards a Firebase remote config update, together with the context, to the controller's
 * onUpdateRemoteConfig as a suspend-invokable action.
 */
package com.google.sdk_bmik

import android.content.Context
import com.google.firebase.remoteconfig.ConfigUpdate

internal class RemoteConfigUpdateAction(
    private val adsConfigManager: CoreController,
    private val context: Context,
    private val configUpdate: ConfigUpdate
) {
    suspend operator fun invoke() {
        adsConfigManager.onUpdateRemoteConfig(context, configUpdate)
    }
}
