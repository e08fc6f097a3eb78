/*
 * Parses the "inter_floor_config" entry of the remote config JSON into an inter-floor DTO and
 * saves it through the ads repository; failures are swallowed.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import org.json.JSONObject

suspend fun interFloorConfigLoader(
    remoteConfigDto: JSONObject?,
    coreController: CoreController
) {
    try {
        var interFloorConfig: InterFloorAdsDto? = null
        try {
            // getString throws when the key is missing; the catch then leaves the config null, so
            // nothing is saved.
            val interFloorConfigJson =
                remoteConfigDto?.getString("inter_floor_config")?.trim()
            interFloorConfig =
                SDKDataHolder.getObject(
                    interFloorConfigJson,
                    InterFloorAdsDto::class.java
                )
        } catch (_: Throwable) {
        }

        if (interFloorConfig != null) {
            coreController.getAdsRepository()?.saveInterFloorAds(interFloorConfig)
        }
    } catch (_: Throwable) {
    }
}
