/*
 * Syncs banner floor ads from the widget_floor_config remote value: the literal "empty" deletes
 * stored floors, a parsable value is inserted, and a value that fails to parse does nothing.
 * Errors outside the inner parse come back as a failed Result.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto

internal class ParseWidgetFloorConfigAction(
    private val adsConfigManager: CoreController
) {
    suspend operator fun invoke(): Result<Unit?> = runCatching {
        val json = adsConfigManager.mRemoteConfig?.getString("widget_floor_config").orEmpty()
        if (json.trim() == "empty") {
            return@runCatching adsConfigManager.getAdsRepository()?.deleteBannerFloorAds()
        }
        val dto = runCatching {
            SDKDataHolder.getObject(json, BannerFloorAdsDto::class.java)
        }.getOrNull() ?: return@runCatching null
        adsConfigManager.getAdsRepository()?.insertBannerFloorAds(dto)
    }
}
