/*
 * Fetches banner ads for a key from the controller's repository, then on Dispatchers.Default picks
 * the detail matching the given ads name and hands the result, possibly null, to the callback.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadNamedBannerAdCoroutine(
    private val manager: CoreController,
    private val adKey: String,
    private val callback: (AdsDetail?) -> Unit,
    private val adsName: AdsName
) {
    suspend fun run() {
        val bannerAdsDto = manager.getAdsRepository()?.getBannerAds(adKey)
        val adsDetail = withContext(Dispatchers.Default) {
            BannerNetworkFinder(bannerAdsDto, adsName).find()
        }
        callback(adsDetail)
    }
}
