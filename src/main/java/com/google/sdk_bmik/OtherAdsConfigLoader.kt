/*
 * Parses the other_ads_config remote string into an OtherAdsDto. When parsing yields a value, it
 * stores the DTO on the controller, pushes its placement and config lists to SdkHelper, and
 * persists it through the repository. Parse errors are logged and skipped, while other exceptions
 * end up in the returned Result.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.OtherAdsDto

/** Loads other ads config from remote config and applies it to the core controller and repository. */
internal class OtherAdsConfigLoader(private val coreController: CoreController) {

    suspend fun load(): Result<Unit> = runCatching {
        val remoteOtherConfig =
            coreController.mRemoteConfig?.getString("other_ads_config").orEmpty()
        val loadedDto =
            try {
                SDKDataHolder.getObject<OtherAdsDto>(remoteOtherConfig, OtherAdsDto::class.java)
            } catch (e: Exception) {
                runCatching { SdkLog.logErrorIfEnabled("rmcf othc 824 error:${e.stackTraceToString()}") }
                null
            }
        SdkLog.logErrorIfEnabled("rmcf othc 824=${loadedDto != null}")
        if (loadedDto != null) {
            coreController.otherAds = loadedDto
            // Each use rereads coreController.otherAds and falls back to the parsed DTO if the
            // field reads null.
            val currentOtherDto = coreController.otherAds ?: loadedDto
            SdkHelper.setPlacementList(currentOtherDto.otherAd)
            SdkHelper.setConfigList(currentOtherDto.otherDfAd)
            val finalOtherDto = coreController.otherAds ?: loadedDto
            coreController.getAdsRepository()?.insertOtherAds(finalOtherDto)
        }
    }
}
