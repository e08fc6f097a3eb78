/*
 * Returns a nested result: the outer one fails only if reading the remote config throws, and the
 * inner one captures Gson parse or cast errors. setOtherConfigData runs only after mOtherConfig
 * has been replaced.
 */
package com.google.sdk_bmik

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Reads the other_config_data remote config value, parses it into a map and stores it.
 */
internal class RemoteConfigLoader(
    private val manager: CoreController
) {
    fun load(): Result<Result<Unit>> = runCatching {
        val remoteConfig: FirebaseRemoteConfig? = manager.mRemoteConfig
        val configData = remoteConfig?.getString("other_config_data").orEmpty()
        runCatching {
            val config: HashMap<String, String> =
                Gson().fromJson(configData, HashMap::class.java as Type)

            manager.mOtherConfig = config as HashMap<String, Any>
            setOtherConfigData(configData)
        }
    }
}
