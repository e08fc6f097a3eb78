/*
 * Chooses how native ads are loaded once a floor config arrives. A config that is not for AdMob, a
 * NORMAL load mode, an empty floor list or an unknown mode falls back to the helper's plain
 * loadNativeAds. PARALLEL and SEQUENTIALLY modes hand the filtered floors to fetAdsParallel or
 * fetAdsSequent. Floors are filtered against the helper's items list, so the result depends on
 * what that list holds at call time.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsType

class NativeAdsLoadCallback(
    private val adsHelper: BaseNativeAds,
    private val context: Context,
    private val adsKey: String,
    private val adsDetail: AdsDetail,
    private val callback: AdActionListener,
    private val loadListener: AdLoadListener?,
    private val sequentialKey: String
) : (BannerFloorAdsDto?) -> Unit {
    override fun invoke(dto: BannerFloorAdsDto?) {
        val natives = dto
        // A null dto also takes this path, because null never equals the AdMob value.
        if (natives?.adsName != AdsName.AD_MOB.value) {
            adsHelper.loadNativeAds(context, adsKey, adsDetail, callback, loadListener)
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob loadCustomModeAds stack normal 1")
            return
        }
        // Stays 0 when there are no floors; for example, floor priorities 1, 3 and 2 give 3.
        var highestPriority = 0
        natives?.natives?.let { natives ->
            highestPriority = natives.maxOfOrNull { it.priority } ?: 0
        }
        val listHigh = arrayListOf<AdsFloorDetail>()
        // Skip floors already covered by a loaded ad, unless that ad is at the top priority
        natives?.natives?.forEach { nativeDetail ->
            if (adsHelper.items.none { it.priority == nativeDetail.priority && it.priority != highestPriority }) {
                // With a top priority of 3 and a loaded item at priority 2, the priority-2 floor
                // is dropped while floors 1 and 3 are kept.
                listHigh.add(nativeDetail)
            }
        }
        AdsLogger.logDebugIfEnabled(
            "BaseNativeAds NativeAdmob loadCustomModeAds mode=${natives?.loadMode},size=${listHigh.size}"
        )
        if (natives?.loadMode == OpenAdsType.NORMAL.value || listHigh.isEmpty()) {
            adsHelper.loadNativeAds(context, adsKey, adsDetail, callback, loadListener)
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob loadCustomModeAds stack normal")
            return
        } else if (natives?.loadMode == OpenAdsType.PARALLEL.value) {
            adsHelper.fetAdsParallel(context, adsKey, callback, listHigh, loadListener)
        } else if (natives?.loadMode == OpenAdsType.SEQUENTIALLY.value) {
            // sequentialKey is passed on only in this mode.
            adsHelper.fetAdsSequent(
                context,
                adsKey,
                callback,
                listHigh,
                sequentialKey,
                loadListener
            )
        } else {
            AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob loadCustomModeAds stack normal")
            adsHelper.loadNativeAds(context, adsKey, adsDetail, callback, loadListener)
        }
    }
}
