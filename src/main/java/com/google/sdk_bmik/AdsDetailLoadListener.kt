/*
 * Shows a custom collapsible ad in the given container through the banner manager whenever an ad
 * detail finishes loading. Any exception thrown while showing is swallowed by runCatching.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class AdsDetailLoadListener(
    val bannerAds: AdMobBannerManager,
    val limited: Boolean,
    val remainingRetries: Ref.IntRef,
    val context: Context,
    val adsDetail: AdsDetail,
    callback: AdsListener,
    val container: ViewGroup
) : AdsLoadedListener {

    val callback: AdActionListener = callback
    
    override fun onAdLoaded(adName: String, data: Any?) {
        runCatching {
            // When limited, each show uses up one count from the shared remainingRetries holder.
            // For example, starting at 2, the third load shows nothing.
            if (limited) {
                if (remainingRetries.element > 0) {
                    remainingRetries.element--
                    bannerAds.showCustomCollapseAd(context, adsDetail, callback, container)
                }
            } else {
                bannerAds.showCustomCollapseAd(context, adsDetail, callback, container)
            }
        }
    }
    
    override fun onAdClicked(adName: String?) {
    }
}
