/*
 * Reads every stored banner ad entry through the repository's common file DAO.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BannerAdsDto

suspend fun bannerAdsQuery(adRepository: AdsRepository): List<BannerAdsDto> {
    val adsDao = adRepository.commonFileDao
    return adsDao.getAllBannerAds()
}
