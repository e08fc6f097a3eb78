/*
 * Turns a banner floor config into one collapsible banner load on AdMobBannerManager. It also
 * works as a function value wherever a (BannerFloorAdsDto?) -> Unit is expected. It first works
 * out an inline size from adsDetail, then picks a single-unit load or the manager's parallel or
 * sequential floor loaders. A null or non-AdMob config, normal or unknown mode, or no floors left
 * after filtering all end in loadSingleBannerAd with adsDetail.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsType

internal class CustomCollapseBannerLoader(
    private val adsDetail: AdsDetail,
    private val bannerAds: AdMobBannerManager,
    private val context: Context,
    private val listener: AdActionListener,
    private val adListener: NoOpBannerBidLoadListener?
) : Function1<BannerFloorAdsDto?, Unit> {
    fun loadCustomCollapseAds(dto: BannerFloorAdsDto?) {
        // A missing, non-numeric or below-100 collapseSize becomes 250. For example "80" gives
        // 250, while "320" stays 320.
        val collapseSize =
            (adsDetail.collapseSize?.toIntOrNull() ?: 0).let { if (it < 100) 250 else it }
        val inlineSize = BaseBannerAds.getInlineBannerSize(collapseSize, context)
        if (dto == null || dto.adsName != AdsName.AD_MOB.value) {
            bannerAds.loadSingleBannerAd(
                context,
                listener,
                adsDetail,
                adListener,
                inlineSize
            )
            AdsLogger.logDebugIfEnabled("BaseBannerAds BannerAdsMob loadCustomCollapseAds stack normal 1")
            return
        }
        // Null priorities count as 0, and an absent or empty floor list gives a max of 0.
        val maxPriority = dto.bannerClps?.maxOfOrNull { it.priority ?: 0 } ?: 0
        // Skip floors whose priority is already loaded, unless it is the top priority
        val filteredPriorities = dto.bannerClps?.filter { clp ->
            !bannerAds.getPendingAds().any { it.priority == clp.priority && it.priority != maxPriority }
        } ?: emptyList()
        AdsLogger.logDebugIfEnabled("BaseBannerAds BannerAdsMob loadCustomCollapseAds mode=${dto.loadMode},size=${filteredPriorities.size}")
        when {
            // Normal mode also wins when filtering removed every floor, so an empty list never
            // reaches the parallel or sequential loaders.
            dto.loadMode == OpenAdsType.NORMAL.value || filteredPriorities.isEmpty() -> {
                bannerAds.loadSingleBannerAd(
                    context,
                    listener,
                    adsDetail,
                    adListener,
                    inlineSize
                )
                AdsLogger.logDebugIfEnabled("BaseBannerAds BannerAdsMob loadCustomCollapseAds stack normal")
            }
            dto.loadMode == OpenAdsType.PARALLEL.value -> {
                // ArrayList(...) copies the filtered floors, so the manager gets its own mutable
                // list rather than a view of dto.bannerClps.
                bannerAds.fetchAdsCollapseParallel(
                    context,
                    listener,
                    ArrayList(filteredPriorities),
                    adListener,
                    inlineSize
                )
            }
            dto.loadMode == OpenAdsType.SEQUENTIALLY.value -> {
                bannerAds.fetchAdsCollapseSequent(
                    context,
                    listener,
                    ArrayList(filteredPriorities),
                    adListener,
                    inlineSize
                )
            }
            else -> {
                bannerAds.loadSingleBannerAd(
                    context,
                    listener,
                    adsDetail,
                    adListener,
                    inlineSize
                )
                AdsLogger.logDebugIfEnabled("BaseBannerAds BannerAdsMob loadCustomCollapseAds stack normal")
            }
        }
    }
    override fun invoke(dto: BannerFloorAdsDto?) {
        this.loadCustomCollapseAds(dto)
    }
}
