/*
 * Replaces the stored inter-floor ads: it deletes the old rows, caches the new DTO with the
 * current time, then inserts the DTO.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.InterFloorAdsDto

import kotlin.Pair

class SaveInterFloorAdsAction(
    private val controller: AdsRepository,
    private val interFloorAds: InterFloorAdsDto
) {
    suspend fun invoke() {
        controller.commonFileDao.deleteInterFloorAds()
        runCatching {
            controller.interFloorCache = Pair(System.currentTimeMillis(), interFloorAds)
        }
        controller.commonFileDao.insertInterFloorAds(interFloorAds)
    }
}
