/*
 * Reads the mediation config through MediationDtoFetcher on Dispatchers.IO, then passes it to the
 * callback back on the caller's context.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.SdkMediationDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediationDtoRequest(
    private val resultCallback: (SdkMediationDto?) -> Unit,
    private val adsManager: CoreController
) {
    suspend fun run() {
        val repository = adsManager.getAdsRepository()
        // With no repository the fetch is skipped and the callback still runs with null.
        val mediation = repository?.let {
            withContext(Dispatchers.IO) {
                MediationDtoFetcher(it).fetch()
            }
        }
        resultCallback(mediation)
    }
}
