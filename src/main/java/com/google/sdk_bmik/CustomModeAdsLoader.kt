/*
 * Decides how native ads for one placement are loaded when a floor configuration arrives, and the
 * object itself is the function that receives that configuration. Configurations that are missing
 * or not meant for AD_MANAGER go straight to AdHelper.loadNativeAds3. Otherwise the floors are
 * filtered against AdHelper.items, and the load mode picks a normal, parallel or sequential load
 * through the same AdHelper. All inputs are fixed at construction, so each call reuses the same
 * context, placement ids and listeners.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsType

internal class CustomModeAdsLoader(
    private val manager: AdHelper,
    private val context: Context,
    private val placementId: String,
    private val adsDetail: AdsDetail,
    private val callback: AdsListener?,
    private val listener: AdLoadListener?,
    private val secondaryPlacementId: String,
) : (BannerFloorAdsDto?) -> Unit {

    /**
     * Lets an instance be passed wherever a (BannerFloorAdsDto?) -> Unit is expected.
     */
    override fun invoke(dto: BannerFloorAdsDto?) {
        loadCustomModeAds(dto)
    }

    fun loadCustomModeAds(dto: BannerFloorAdsDto?) {
        // A null dto also takes this path, since null never equals AD_MANAGER's value.
        if (dto?.adsName != AdsName.AD_MANAGER.value) {
            manager.loadNativeAds3(context, placementId, adsDetail, callback, listener)
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam loadCustomModeAds stack normal 1")
            return
        }

        // Is 0 when natives is null or empty.
        val maxPriority =
            (dto?.natives?.maxOfOrNull { it.priority } ?: 0)

        // Keep floors whose priority is not already loaded, except the highest priority one
        val adItemsFiltered = ArrayList<AdsFloorDetail>().apply {
            dto?.natives?.forEach { floor ->
                val find = manager.items.firstOrNull {
                    // A floor is dropped only when an item with the same priority exists and that
                    // priority is not the maximum, so top-priority floors are always kept.
                    // Example: floors 1, 2 and 3 with items at 2 and 3 give maxPriority 3 and keep
                    // floors 1 and 3.
                    it.priority == floor.priority && it.priority != maxPriority
                }
                if (find == null) {
                    add(floor)
                }
            }
        }

        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam loadCustomModeAds mode=" + dto?.loadMode + ",size=" + adItemsFiltered.size)
        if (dto?.loadMode == OpenAdsType.NORMAL.value || adItemsFiltered.isEmpty()) {
            manager.loadCustomNativeAds3(context, placementId, adsDetail, callback, listener)
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam loadCustomModeAds stack normal")
        } else {
            if (dto?.loadMode == OpenAdsType.PARALLEL.value) {
                manager.fetAdsParallel(
                    context,
                    placementId,
                    callback,
                    adItemsFiltered,
                    listener
                )
            } else if (dto?.loadMode == OpenAdsType.SEQUENTIALLY.value) {
                // Only the sequential path receives secondaryPlacementId.
                manager.fetAdsSequent(
                    context,
                    placementId,
                    callback,
                    adItemsFiltered,
                    secondaryPlacementId,
                    listener,
                )
            } else { // unsupported mode
                AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam loadCustomModeAds stack normal")
                // fallback load normal
                manager.loadCustomNativeAds3(context, placementId, adsDetail, null, listener)
            }
        }
    }
}
