/*
 * Returns the first open-ads item for the given screen name, or null when the repository is
 * absent, nothing matches or the query throws.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.OpenAdsItemDetails

internal class OpenAdsItemFinder(private val provider: AdsRepository?, private val screenName: String) {
    suspend fun find(): OpenAdsItemDetails? {
        return try {
            provider?.let { OpenAdsQuery(it).query() }?.firstOrNull { it?.screenName == screenName }
        } catch (e: Exception) {
            null
        }
    }
}
