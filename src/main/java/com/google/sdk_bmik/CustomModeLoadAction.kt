/*
 * Decides how native ads are fetched once the floor configuration for a key arrives. A DTO that is
 * not marked as AdMob, or a null DTO, falls back to the manager's plain native load. An AdMob DTO
 * is first filtered against the manager's already loaded items. It is then loaded the normal way,
 * in parallel or in sequence, according to its load mode.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsType

class CustomModeLoadAction(
    private val manager: BaseNativeAds,
    private val context: Context,
    private val adsKey: String,
    private val detail: AdsDetail,
    private val callback: AdActionListener,
    private val reloadCallback: AdLoadCallback,
    private val sequenceKey: String
) : (BannerFloorAdsDto?) -> Unit {

    override fun invoke(dto: BannerFloorAdsDto?) {
        loadCustomModeAds(dto)
    }

    fun loadCustomModeAds(dto: BannerFloorAdsDto?) {
        if (dto?.adsName != AdsName.AD_MOB.value) {
            manager.loadNativeAds(context, adsKey, detail, callback, reloadCallback)
            SdkLog.logDebugIfEnabled("BaseNativeAds NativeAdmob loadCustomModeAds stack normal 1")
        } else {
            // Floors without a priority are skipped, and with no priorities at all the maximum
            // defaults to 0.
            val maxPriority = dto.natives?.mapNotNull { it.priority }?.maxOrNull() ?: 0
            val customLoadAds = ArrayList<AdsFloorDetail>()
            // Keep floors whose priority is not already loaded; the highest priority is always kept
            dto.natives?.forEach { ads ->
                val existedInList = manager.items.any {
                    // For example, with floor priorities 1, 2 and 3 and an item already loaded at
                    // priority 2, floor 2 is dropped. A loaded item at priority 3, the maximum,
                    // would not drop floor 3.
                    it.priority == ads.priority && it.priority != maxPriority
                }
                if (!existedInList) {
                    customLoadAds.add(ads)
                }
            }
            SdkLog.logDebugIfEnabled("BaseNativeAds NativeAdmob loadCustomModeAds mode=${dto.loadMode}," +
                    "size=${customLoadAds.size}")
            // An empty filtered list means every non-top floor is already loaded, so the normal
            // custom load runs instead of a parallel or sequential fetch over no floors.
            if (dto.loadMode == OpenAdsType.NORMAL.value || customLoadAds.isEmpty()) {
                manager.loadCustomNativeAds2(context, adsKey, detail, callback, reloadCallback)
                SdkLog.logDebugIfEnabled("BaseNativeAds NativeAdmob loadCustomModeAds stack normal")
            } else {
                when (dto.loadMode) {
                    OpenAdsType.PARALLEL.value -> BaseNativeAds.fetchAdsParallel(manager, context, adsKey, callback, customLoadAds, reloadCallback)
                    OpenAdsType.SEQUENTIALLY.value -> BaseNativeAds.fetchAdsSequential(manager, context, adsKey, callback, customLoadAds, sequenceKey, reloadCallback)
                    else -> {
                        SdkLog.logDebugIfEnabled("BaseNativeAds NativeAdmob loadCustomModeAds stack normal")
                        // An unrecognised load mode also uses the normal custom load, but passes
                        // no action listener.
                        manager.loadCustomNativeAds2(context, adsKey, detail, null, reloadCallback)
                    }
                }
            }
        }
    }
}
