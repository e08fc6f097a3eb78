/*
 * Reads the banner config JSON string from the given object, parses it into a list of banner DTOs
 * and stores them in the repository.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.core.SDKDataHolder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class LoadBannerConfigAction(private val manager: CoreController, private val config: JSONObject?) {
    suspend fun loadBannerConfig() {
        val list = try {
            val bannerStr = config?.getString("banner_ads_config")?.trim()
            val type = object : TypeToken<ArrayList<BannerAdsDto>>() {}.type
            SDKDataHolder.getObject<ArrayList<BannerAdsDto>>(bannerStr, type) ?: arrayListOf()
        } catch (e: Throwable) { arrayListOf<BannerAdsDto>() }
        if (list.isNotEmpty()) manager.getAdsRepository()?.insertBannerAds(list)
    }
}
