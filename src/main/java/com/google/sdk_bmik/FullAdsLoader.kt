/*
 * Refreshes the timestamped full-ads cache from the DAO, then mirrors its list into fullAdsDto.
 */
package com.google.sdk_bmik

suspend fun fullAdsLoader(adsRepository: AdsRepository) {
    adsRepository.fullAdsCache =
        Pair(System.currentTimeMillis(), adsRepository.commonFileDao.getFullAds())
    adsRepository.fullAdsDto = adsRepository.fullAdsCache.second
}
