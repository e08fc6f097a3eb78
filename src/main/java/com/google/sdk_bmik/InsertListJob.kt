/*
 * Runs ClearTableJob's clearTable on the IO dispatcher, then inserts the given items; any
 * exception from either step returns as a failed Result.
 */
package com.google.sdk_bmik

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.meltato.android.sdk.model.dto.OpenAdsDetails

class InsertListJob(
    private val repository: AdsRepository,
    private val items: List<OpenAdsDetails>
) {
    suspend fun run(): Result<Unit> {
        return kotlin.runCatching {
            withContext(Dispatchers.IO) {
                ClearTableJob().clearTable(repository)
            }
            // Runs only after clearTable has returned, so the insert follows the clear.
            repository.insertList(items)
        }
    }
}
