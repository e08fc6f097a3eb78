/*
 * Applies the mediation_config value of a JSON config to the ads repository: "empty" deletes the
 * stored mediation, a parsable value is saved, and anything else is ignored.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.SdkMediationDto
import org.json.JSONObject

class MediationConfigTask(
    private val config: JSONObject?,
    private val manager: CoreController
) {
    /**
     * Any exception, such as getString failing on a missing key, becomes a failed Result. A null
     * repository yields success with null.
     */
    suspend fun run(): Result<Unit?> = runCatching {
        val mediationConfig = config?.getString("mediation_config").orEmpty()
        if (mediationConfig.trim() == "empty") {
            val handler = manager.getAdsRepository() ?: return@runCatching null
            handler.deleteMediation()
        } else {
            // A config that cannot be parsed is treated as absent
            val mapped = runCatching {
                SDKDataHolder.getObject(
                    mediationConfig,
                    SdkMediationDto::class.java
                )
            }.getOrNull()
            if (mapped != null) {
                val handler = manager.getAdsRepository() ?: return@runCatching null
                handler.saveMediation(mapped)
            }
        }
        Unit
    }
}
