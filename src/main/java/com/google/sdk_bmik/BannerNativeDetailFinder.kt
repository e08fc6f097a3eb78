/*
 * Finds the first enabled ads detail of native or native-banner type in a banner ads config. It
 * returns null when the config is null or its details list is null, or when no entry matches.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto

internal class BannerNativeDetailFinder(
    private val bannerAd: BannerAdsDto?
) {
    fun find(): AdsDetail? {
        val list = bannerAd?.adsDetails ?: return null
        for (detail in list) {
            val type = detail.adsType
            // List order decides the winner; disabled entries are skipped even when their type
            // matches.
            if ((type == AdsType.NATIVE_AD.value || type == AdsType.NATIVE_BANNER_AD.value) && detail.enableAds) {
                return detail
            }
        }
        return null
    }
}
