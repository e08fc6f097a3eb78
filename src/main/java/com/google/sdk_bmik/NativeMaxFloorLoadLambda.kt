/*
 * Receives floor config for MAX native ads and starts the preload, choosing which action listener
 * to pass from the config's load mode. It first filters the floors against ads the MAX ads object
 * already holds. The filtered list only drives the log line and the choice of listener.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsType

/**
 * Preloads MAX native ads once the floor configuration is known.
 */
class NativeMaxFloorLoadLambda(
    private val nativeMaxAds: MaxNativeAds,
    private val context: Context,
    private val screen: String,
    private val adsDetail: AdsDetail,
    private val fallbackListener: AdActionListener,
    private val callback: AdLoadListener
) : Function1<BannerFloorAdsDto?, Unit> {

    override fun invoke(config: BannerFloorAdsDto?) {
        // This is the highest configured priority, or 0 when there is no config or no floors; for
        // example, priorities 1, 3 and 2 give 3.
        val primaryPriority = config?.natives?.maxOfOrNull { it.priority } ?: 0
        // Floors without a loaded ad of the same priority; the top priority is always kept
        val deduplicated = arrayListOf<AdsFloorDetail>().apply {
            val natives = config?.natives ?: emptyList()
            for (candidate in natives) {
                // Example: with primaryPriority 3, a priority-2 floor is dropped if any held item
                // has priority 2, while a priority-3 floor is always kept.
                val existing = nativeMaxAds.items.any {
                    it.priority == candidate.priority && it.priority != primaryPriority
                }
                if (!existing) {
                    add(candidate)
                }
            }
        }

        SdkLog.logDebugIfEnabled("BaseNativeAds NativeMAX loadCustomModeAds mode=${config?.loadMode},size=${deduplicated.size}")
        // A non-normal mode with at least one floor left preloads without the fallback listener.
        // Normal mode, a null config or an empty list passes the fallback listener instead.
        if (config?.loadMode != OpenAdsType.NORMAL.value && deduplicated.isNotEmpty()) {
            SdkLog.logDebugIfEnabled("BaseNativeAds NativeMAX loadCustomModeAds stack normal")
            nativeMaxAds.preloadNativeAd(
                context ?: context,
                screen,
                adsDetail,
                null,
                callback
            )
        } else {
            nativeMaxAds.preloadNativeAd(
                context,
                screen,
                adsDetail,
                fallbackListener,
                callback
            )
            SdkLog.logDebugIfEnabled("BaseNativeAds NativeMAX loadCustomModeAds stack normal")
        }
    }
}
