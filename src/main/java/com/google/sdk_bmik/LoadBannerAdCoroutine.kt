/*
 * Fetches banner ads for a key from the controller's repository, then picks a detail on
 * Dispatchers.Default and hands the result, possibly null, to the callback.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBannerAdCoroutine(
    private val manager: CoreController,
    private val adKey: String,
    private val callback: (AdsDetail?) -> Unit
) {
    suspend fun run() {
        val bannerAdsDto = manager.getAdsRepository()?.getBannerAds(adKey)
        val adsDetail = withContext(Dispatchers.Default) {
            BannerNativeDetailFinder(bannerAdsDto).find()
        }
        callback(adsDetail)
    }
}
