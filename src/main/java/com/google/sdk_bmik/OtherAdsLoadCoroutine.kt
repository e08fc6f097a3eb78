/*
 * Reads the other-ads records straight from the local store's common file DAO.
 */
package com.google.sdk_bmik

class OtherAdsLoadCoroutine(
    private val adsLocalStore: AdsRepository
) {
    fun run() = adsLocalStore.commonFileDao.getOtherAds()
}
