/*
 * Stores the first ads type from JSON, or reapplies the controller's current one when the JSON is
 * null; blank values are skipped.
 */
package com.google.sdk_bmik

import org.json.JSONObject

class ParseFirstAdsTypeAction(
    private val json: JSONObject?,
    private val configManager: CoreController
) {
    suspend fun invoke(): Result<Unit> {
        return runCatching {
            // A missing key makes getString throw, so the Result fails instead of using the
            // fallback.
            val parsedAdsType = json?.getString("first_ads_type") ?: configManager.firstAdsType
            if (parsedAdsType.isNotBlank()) {
                configManager.setFirstAdsType(parsedAdsType)
                setFirstAdsType(parsedAdsType)
            }
        }
    }
}
