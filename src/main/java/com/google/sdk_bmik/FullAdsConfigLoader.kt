/*
 * Reads the full-ads JSON from remote config, stores the raw string in the shared ref and saves
 * the parsed config to the repository. It then gives the interstitial controller either the new
 * config or the saved one.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.FullAdsDto
import kotlin.jvm.internal.Ref

class FullAdsConfigLoader(
    private val configJsonRef: Ref.ObjectRef<String?>,
    private val sdkController: CoreController
) {
    /**
     * Lấy config full ads từ Firebase Remote Config
     */
    suspend fun load(): Result<Unit> = runCatching {
        // A missing remote config gives an empty string instead of null.
        val fullAdsConfig = sdkController.mRemoteConfig?.getString("full_ads_config").orEmpty()
        configJsonRef.element = fullAdsConfig

        val fullAds = try {
            SDKDataHolder
                .getObject(
                    fullAdsConfig,
                    FullAdsDto::class.java
                )
        } catch (e: Exception) {
            // A parse failure becomes null here, so the load goes on and falls back to the saved
            // config below instead of stopping.
            null
        }

        fullAds?.let { sdkController.getAdsRepository()?.insertFullAds(it) }

        sdkController.interAdsController?.let { interAds ->
            val savedConfig = fullAds
                ?: sdkController.getAdsRepository()?.getFullAds()
            interAds.fullAds = savedConfig
        }
    }
}
