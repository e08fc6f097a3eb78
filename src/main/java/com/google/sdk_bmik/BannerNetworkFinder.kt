/*
 * Picks the first enabled banner entry whose network matches the given one, or null when the
 * banner config or its details are missing.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto

internal class BannerNetworkFinder(private val banner: BannerAdsDto?, private val network: AdsName) {
    suspend fun find(): AdsDetail? {
        return banner?.adsDetails?.firstOrNull {
            it.adsType == AdsType.BANNER_AD.value && it.enableAds && network.value == it.adsNetwork
        }
    }
}
