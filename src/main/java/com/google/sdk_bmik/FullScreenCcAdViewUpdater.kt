/*
 * Forwards an untyped loaded value to the widget as a BaseLoadedAdsDto, passing null for null or
 * any other type.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView

class FullScreenCcAdViewUpdater(private val adView: IkmWidgetAdView) : (Any?) -> Unit {
    override fun invoke(dto: Any?) {
        adView.setCcAdView(dto as? BaseLoadedAdsDto)
    }
}
