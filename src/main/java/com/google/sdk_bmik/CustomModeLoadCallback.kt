/*
 * Decides how native ads for one ad unit are loaded once floor data arrives. Data that is not for
 * Ad Manager goes straight to loadNativeAds3. Ad Manager floors are first filtered against the
 * loader's existing items, then sent to a normal, parallel or sequential load according to
 * loadMode. invoke only forwards to loadCustomModeAds, so the object can be handed over as a plain
 * function. Every path passes the same callback and chainCallback to the loader.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsType

internal class CustomModeLoadCallback(
    private val loader: AdHelper,
    private val context: Context,
    private val adUnitKey: String,
    private val adsDetail: AdsDetail,
    private val callback: AdsListener,
    private val chainCallback: AdLoadCallback?,
    private val sequentialKey: String,
) : (BannerFloorAdsDto?) -> Unit {
    override fun invoke(data: BannerFloorAdsDto?) {
        loadCustomModeAds(data)
    }

    fun loadCustomModeAds(data: BannerFloorAdsDto?) {
        // A null data also takes this branch, because null never equals the Ad Manager name.
        if (data?.adsName != AdsName.AD_MANAGER.value) {
            loader.loadNativeAds3(
                activity = context,
                screen = adUnitKey,
                adsDetail = adsDetail,
                adsActionListener = callback,
                adLoadListener = chainCallback,
            )
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam loadCustomModeAds stack normal 1")
            return
        }
        // Falls back to 0 when natives is null or empty.
        val maxPriority = data?.natives?.maxOfOrNull { it.priority } ?: 0
        // Skip floors whose priority is already loaded, unless it is the highest priority
        val listSortedBannerLoadAds = arrayListOf<AdsFloorDetail>()
        data?.natives?.forEach {
            // A floor is skipped when an item with the same priority exists, except at the top
            // priority. Example: floors 1, 2 and 3 with items at 1 and 3 keep floors 2 and 3.
            val alreadyLoaded = loader.items.find { item ->
                item.priority == it.priority && item.priority != maxPriority
            }
            if (alreadyLoaded == null) {
                listSortedBannerLoadAds.add(it)
            }
        }
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam loadCustomModeAds mode=${data?.loadMode},size=${listSortedBannerLoadAds.size}")
        // An empty filtered list forces the normal load, even when the mode is parallel or
        // sequential.
        if (data?.loadMode == OpenAdsType.NORMAL.value || listSortedBannerLoadAds.isEmpty()) {
            loader.loadNativeAds3(
                activity = context,
                screen = adUnitKey,
                adsDetail = adsDetail,
                adsActionListener = callback,
                adLoadListener = chainCallback,
            )
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam loadCustomModeAds stack normal")
        } else if (data?.loadMode == OpenAdsType.PARALLEL.value) {
            loader.fetAdsParallel(
                it = context,
                screen = adUnitKey,
                adsActionListener = callback,
                itemsAds = listSortedBannerLoadAds,
                loadListener = chainCallback,
            )
        } else if (data?.loadMode == OpenAdsType.SEQUENTIALLY.value) {
            // sequentialKey is used only on this path, as the ad name.
            loader.fetAdsSequent(
                it = context,
                screen = adUnitKey,
                adsActionListener = callback,
                itemsAds = listSortedBannerLoadAds,
                adsName = sequentialKey,
                loadListener = chainCallback,
            )
        } else {
            // Any unrecognised loadMode falls back to the normal load.
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeGam loadCustomModeAds stack normal")
            loader.loadNativeAds3(
                activity = context,
                screen = adUnitKey,
                adsDetail = adsDetail,
                adsActionListener = callback,
                adLoadListener = chainCallback,
            )
        }
    }
}
