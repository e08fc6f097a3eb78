/*
 * Returns the first enabled detail in the banner config whose type is native or native banner and
 * whose network equals adsName.value. The result is null when the banner, its details or any match
 * is missing.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto

internal class BannerDetailFinder(
    private val banner: BannerAdsDto?,
    private val adsName: AdsName
) {

    suspend fun find(): AdsDetail? {
        return banner?.adsDetails?.find { ads ->
            (ads.adsType == AdsType.NATIVE_AD.value ||
                ads.adsType == AdsType.NATIVE_BANNER_AD.value) &&
                ads.enableAds &&
                adsName.value == ads.adsNetwork
        }
    }
}
