package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FetchRemoteConfigAction(
    private val configManager: CoreController,
) {
    suspend fun invoke(): Result<Unit> {
        // Keys in configKeys are skipped; a copy failure is ignored and init still proceeds.
        runCatching {
            configManager.remoteConfig?.all?.forEach { it ->
                if (!configKeys.contains(it.key)) {
                    configManager.mRemoteConfigData[it.key] = SdkRemoteConfigDto(it.value)
                }
            }
        }
        // Launched without waiting; the returned result covers only the prefs save.
        configManager.scope.launch(Dispatchers.Main) {
            configManager.dataInitSuccess()
        }
        return runCatching {
            val remoteConfigData = Gson().toJson(configManager.mRemoteConfigData)
            setStringPref(
                "RemoteConfigData",
                remoteConfigData
            )
        }
    }
}

private val configKeys get() = AdsConfigKeys.getConfigKeys()
