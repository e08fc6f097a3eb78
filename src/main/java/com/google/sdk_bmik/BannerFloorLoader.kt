/*
 * Receives the banner floor configuration as a callback and picks how AdManagerBannerHandler
 * should load banners.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsType

class BannerFloorLoader(
    val handler: AdManagerBannerHandler,
    val context: Context,
    val placement: String,
    val startLoadCallback: AdActionListener,
    val screenName: String,
    val adsExtra: AdsDetail,
    val adsCallback: AdLoadListener?
) : (BannerFloorAdsDto?) -> Unit {

    override fun invoke(floorConfig: BannerFloorAdsDto?) {
        loadCustomModeAds(floorConfig)
    }

    fun loadCustomModeAds(bannerFloorConfig: BannerFloorAdsDto?) {
        if (bannerFloorConfig?.adsName == AdsName.AD_MANAGER.value) {
            // Takes the highest floor priority, or 0 when the config or its banner list is null or
            // empty.
            val maxAdsFloor = bannerFloorConfig?.banners?.maxOfOrNull { it.priority } ?: 0

            // Skip floors already loaded, except the highest one
            val listBanners = bannerFloorConfig?.banners?.filterTo(ArrayList()) { item ->
                !handler.loadedAds.any {
                    (it.priority == item.priority) && (it.priority != maxAdsFloor)
                }
            } ?: arrayListOf()

            SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam loadCustomModeAds mode=${bannerFloorConfig?.loadMode},size=${listBanners.size}")

            // NORMAL mode, or nothing left to load, falls back to priority loading with the full
            // ad details.
            if (bannerFloorConfig?.loadMode == OpenAdsType.NORMAL.value || listBanners.isEmpty()) {
                handler.loadBannerWithPriority(context, startLoadCallback, adsCallback, adsExtra, placement, screenName)
                SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam loadCustomModeAds stack normal")
            } else {
                // PARALLEL and SEQUENTIALLY pass only the filtered floors. Any other mode value
                // falls back to priority loading.
                if (bannerFloorConfig?.loadMode == OpenAdsType.PARALLEL.value) {
                    handler.fetchAdsParallel(context, placement, startLoadCallback, listBanners, adsCallback)
                } else if (bannerFloorConfig?.loadMode == OpenAdsType.SEQUENTIALLY.value) {
                    handler.fetchAdsSequent(context, placement, startLoadCallback, listBanners, screenName, adsCallback)
                } else {
                    SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam loadCustomModeAds stack normal")
                    handler.loadBannerWithPriority(context, startLoadCallback, adsCallback, adsExtra, placement, screenName)
                }
            }
        } else {
            // A null config, or a config for another ad network, also uses priority loading.
            handler.loadBannerWithPriority(context, startLoadCallback, adsCallback, adsExtra, placement, screenName)
            SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam loadCustomModeAds stack normal 1")
        }
    }
}
