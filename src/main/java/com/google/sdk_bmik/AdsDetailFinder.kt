/*
 * Returns the first ad detail in the response that is enabled, is of the native or native-banner
 * type, and whose network equals the given name's value; it returns null when nothing matches or
 * the response or its list is null.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto

suspend fun findAdsDetail(
    response: BannerAdsDto?,
    adsName: AdsName
): AdsDetail? {
    var result: AdsDetail? = null

    response?.adsDetails?.forEach {
        if ((it.adsType == AdsType.NATIVE_AD.value || it.adsType == AdsType.NATIVE_BANNER_AD.value) && it.enableAds && adsName.value == it.adsNetwork) {
            return it
        }
    }
    return result
}
