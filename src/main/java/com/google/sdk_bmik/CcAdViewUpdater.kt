/*
 * Function object that hands a value to setCcAdView, turning anything that is not a
 * BaseLoadedAdsDto into null.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView

class CcAdViewUpdater(
    private val adView: IkmWidgetAdView,
) : (Any?) -> Unit {
    override fun invoke(dto: Any?) {
        adView.setCcAdView(dto as? BaseLoadedAdsDto)
    }
}
