/*
 * Passes a shown ad to the widget view as a BaseLoadedAdsDto; a value of any other type arrives
 * there as null.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView

class ShowNativeAdsCcAdViewSetter(private val adView: IkmWidgetAdView) : Function1<Any?, Unit> {
    override fun invoke(unifiedNativeAd: Any?) {
        adView.setCcAdView(unifiedNativeAd as? BaseLoadedAdsDto)
    }
}
