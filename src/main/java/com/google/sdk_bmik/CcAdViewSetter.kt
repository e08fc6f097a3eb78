/*
 * Hands an untyped loaded-ad result to the widget's setCcAdView, passing null when it is not a
 * BaseLoadedAdsDto.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView

internal class CcAdViewSetter(
    private val view: IkmWidgetAdView,
) : Function1<Any?, Unit> {
    override fun invoke(dto: Any?) {
        view.setCcAdView(dto as? BaseLoadedAdsDto)
    }
}
