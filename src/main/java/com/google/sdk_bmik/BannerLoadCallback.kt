/*
 * Chooses how banner floors are loaded for a placement from a BannerFloorAdsDto. Any dto whose
 * adsName is not the AdMob value goes to the manager's default loadBannerIfNeeded. Otherwise the
 * highest floor priority is found, and floors whose priority matches an already loaded ad are
 * dropped, except at that highest priority. What remains is loaded in parallel or in sequence
 * according to loadMode. The NORMAL mode, an unknown mode or an empty remainder all fall back to
 * the default load. The helpers hand the manager a fresh ArrayList copy of the floors.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsType

class BannerLoadCallback(
    private val bannerManager: AdMobBannerManager,
    private val context: Context,
    private val adsId: String,
    private val adsCallback: AdsListener,
    private val placement: String,
    private val adsDetail: AdsDetail,
    private val bannerListener: AdLoadCallback?
) : Function1<BannerFloorAdsDto?, Unit> {
    override fun invoke(dto: BannerFloorAdsDto?) {
        loadBanner(dto);
    }

    fun loadBanner(dto: BannerFloorAdsDto?) {
        if (dto?.adsName != AdsName.AD_MOB.value) {
            bannerManager.loadBannerIfNeeded(
                context, adsCallback, bannerListener, adsDetail, adsId, placement
            )
            SdkLog.logDebugIfEnabled(
                "BaseBannerAds BannerAdsMob loadCustomModeAds stack normal 1"
            )
            return
        }
        // Floors with a null priority are ignored here; for example, priorities 2, null and 5 give
        // 5, and no priorities at all give the default 0 below.
        var maxAdsPriority: Int? = null
        dto?.banners?.let {
            for (ads in it) {
                ads.priority?.let { value ->
                    if (maxAdsPriority == null || maxAdsPriority!! < value) {
                        maxAdsPriority = value
                    }
                }
            }
        }
        val maxPriority = maxAdsPriority ?: 0
        // Skip floors whose priority is already loaded, except the highest priority
        val currentLoads: List<AdsFloorDetail> = if (dto != null && dto.banners != null) {
            // Example: loaded priorities {2, 5} with max 5 and floors 1, 2, 5 keep 1 and 5 and
            // drop 2. A null-priority floor is dropped when any loaded ad also has a null
            // priority.
            dto.banners!!.filter { newAds ->
                bannerManager.loadedAds.find { loadedAd ->
                    loadedAd.priority == newAds.priority && loadedAd.priority != maxPriority
                } == null
            }
        } else {
            arrayListOf()
        }
        SdkLog.logDebugIfEnabled(
            "BaseBannerAds BannerAdsMob loadCustomModeAds mode=${dto?.loadMode},size=${currentLoads.size}"
        )
        // An empty list (no floors, or every floor filtered out) takes the default load whatever
        // loadMode says.
        if (dto?.loadMode == OpenAdsType.NORMAL.value || currentLoads.isEmpty()) {
            bannerManager.loadBannerIfNeeded(
                context, adsCallback, bannerListener, adsDetail, adsId, placement
            )
            SdkLog.logDebugIfEnabled(
                "BaseBannerAds BannerAdsMob loadCustomModeAds stack normal"
            )
        } else {
            val loadMode = dto?.loadMode
            if (dto?.loadMode == OpenAdsType.PARALLEL.value) {
                delegateFetchAdsParallel(
                    bannerManager,
                    context,
                    adsId,
                    adsCallback,
                    currentLoads,
                    bannerListener
                )
            } else if (loadMode == OpenAdsType.SEQUENTIALLY.value) {
                delegateFetchAdsSequent(
                    bannerManager,
                    context,
                    adsId,
                    adsCallback,
                    currentLoads,
                    placement,
                    bannerListener
                )
            } else {
                // Any loadMode other than NORMAL, PARALLEL or SEQUENTIALLY ends here with the
                // default load.
                SdkLog.logDebugIfEnabled(
                    "BaseBannerAds BannerAdsMob loadCustomModeAds stack normal"
                )
                bannerManager.loadBannerIfNeeded(
                    context, adsCallback, bannerListener, adsDetail, adsId, placement
                )
            }
        }
    }
}

/**
 * Both helpers copy the filtered floors into a new ArrayList before handing them to the manager.
 */
private fun delegateFetchAdsParallel(manager: AdMobBannerManager, context: Context, unitId: String, adsListener: AdsListener, listData: List<AdsFloorDetail>, callback: AdLoadCallback?) =
    manager.fetchAdsParallel(context, unitId, adsListener, ArrayList(listData), callback)

private fun delegateFetchAdsSequent(manager: AdMobBannerManager, context: Context, unitId: String, adsListener: AdsListener, listData: List<AdsFloorDetail>, screen: String, callback: AdLoadCallback?) =
    manager.fetchAdsSequent(context, unitId, adsListener, ArrayList(listData), screen, callback)
