/*
 * Copies remote config values into the controller's map and signals init success on the main
 * thread. It then saves that map as JSON in preferences and returns whether the save succeeded.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FetchRemoteConfigAction(
    private val configManager: CoreController,
) {
    suspend fun invoke(): Result<Unit> {
        // SDK keys (AdsConfigKeys) are skipped; a copy failure is ignored and init still proceeds.
        runCatching {
            configManager.mRemoteConfig?.all?.forEach { it ->
                if (!AdsConfigKeys.getConfigKeys().contains(it.key)) {
                    configManager.remoteConfigData[it.key] = SdkRemoteConfigDto(it.value)
                }
            }
        }
        // Launched without waiting, so success is signalled even when the later save fails.
        configManager.scope.launch(Dispatchers.Main) {
            configManager.dataInitSuccess()
        }
        return runCatching {
            val remoteConfigData = Gson().toJson(configManager.remoteConfigData)
            setStringPref(
                "RemoteConfigData",
                remoteConfigData
            )
        }
    }
}
