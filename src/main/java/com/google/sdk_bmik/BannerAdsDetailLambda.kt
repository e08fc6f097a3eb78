/*
 * Looks up the banner configuration for adsKey and finds the AdsDetail for adsName on the Default
 * dispatcher. It then passes that result, which may be null, to onResult back on the caller's
 * context.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerAdsDetailLambda(private val dataHolder: CoreController, private val adsKey: String, private val onResult: (AdsDetail?) -> Unit, private val adsName: AdsName) {
    operator suspend fun invoke() {
        // The banner config stays null when no local store is available
        val bannerAdsDto = dataHolder.getAdsRepository()?.getBannerAds(adsKey) ;
        onResult(withContext(Dispatchers.Default) { BannerDetailFinder(bannerAdsDto, adsName).find() });
    }
}
