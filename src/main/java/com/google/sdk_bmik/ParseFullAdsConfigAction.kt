/*
 * Parses full_ads_config from the JSON into the shared ref, then passes the DTO to the inter-ads
 * controller and stores it through the repository.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.FullAdsDto
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class ParseFullAdsConfigAction(
    private val fullAdsRef: Ref.ObjectRef<FullAdsDto?>,
    private val configJson: JSONObject?,
    private val adsConfigManager: CoreController
) {
    suspend operator fun invoke(): Unit? {
        // Exceptions are swallowed, leaving the ref as it was.
        runCatching {
            fullAdsRef.element = SDKDataHolder
                .getObject(configJson?.getString("full_ads_config")?.trim(), FullAdsDto::class.java)
        }
        // Returns null without a DTO.
        fullAdsRef.element ?: return null
        adsConfigManager.interAdsController?.fullAds = fullAdsRef.element
        return adsConfigManager.getAdsRepository()?.insertFullAds(fullAdsRef.element ?: return null)
    }
}
