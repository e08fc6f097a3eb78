/*
 * Reads the banner_ads_config remote-config string, parses it as a list of BannerAdsDto and stores
 * the list through the ads repository. A missing remote config gives an empty string. A parse
 * error or a null result gives an empty list, and an empty list is never inserted.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.google.gson.reflect.TypeToken
import com.meltato.android.sdk.model.dto.BannerAdsDto

import java.util.ArrayList

internal class LoadBannerConfigTask(
    private val controller: CoreController,
) {
    suspend fun load() {
        try {
            val configString = controller.mRemoteConfig?.getString("banner_ads_config") ?: ""
            val bannerDtoList: java.util.ArrayList<BannerAdsDto> = try {
                val type = object : TypeToken<java.util.ArrayList<BannerAdsDto>?>() {}.type
                SDKDataHolder.getObject(configString, type) as java.util.ArrayList<BannerAdsDto>? ?: ArrayList()
            } catch (_: Exception) {
                ArrayList()
            }
            if (bannerDtoList.isNotEmpty()) {
                controller.getAdsRepository()?.insertBannerAds(bannerDtoList)
            }
        } catch (_: Throwable) {
        }
    }
}
