/*
 * Parses the widget_floor_config value of the given JSON into one BannerFloorAdsDto and stores it
 * through the ads repository. A missing key or a parse failure becomes null and ends the load
 * without inserting.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto

import org.json.JSONObject

internal class LoadBannerFloorTask(
    private val config: JSONObject?,
    private val controller: CoreController,
) {
    suspend fun load() {
        try {
            val dto = try {
                SDKDataHolder.getObject(
                    config?.getString("widget_floor_config")?.trim(),
                    BannerFloorAdsDto::class.java,
                )
            } catch (_: Throwable) {
                null
            } ?: return
            controller.getAdsRepository()?.insertBannerFloorAds(dto)
        } catch (_: Throwable) {
        }
    }
}
