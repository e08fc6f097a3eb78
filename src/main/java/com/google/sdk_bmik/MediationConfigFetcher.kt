/*
 * Syncs stored mediation with the remote-config string under mediation_config: "empty" deletes it,
 * a parsable value is saved through saveMediation, and anything else changes nothing.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.SdkMediationDto

class MediationConfigFetcher(
    private val coreController: CoreController
) {

    /**
     * Success holds null when no ads repository exists, otherwise Unit; remote-config or
     * repository exceptions become a failure Result.
     */
    suspend fun fetchMediationConfig(): Result<Unit?> = runCatching {
        val mediationConfig = coreController.mRemoteConfig
            ?.getString("mediation_config")
            ?.orEmpty()
            .orEmpty()

        // Compared after trimming, so " empty " also clears.
        if (mediationConfig.trim() == "empty") {
            val repository = coreController.getAdsRepository() ?: return@runCatching null
            repository.deleteMediation()
            return@runCatching Unit
        }

        // A config that cannot be parsed is ignored
        val mediation = try {
            SDKDataHolder.getObject(mediationConfig, SdkMediationDto::class.java)
        } catch (e: Throwable) {
            null
        }

        if (mediation != null) {
            val repository = coreController.getAdsRepository() ?: return@runCatching null
            repository.saveMediation(mediation)
        }
        Unit
    }
}
