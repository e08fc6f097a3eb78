/*
 * Defers a custom MAX native ad render: invoking it calls the controller's showNativeMaxCustom
 * with the arguments captured at construction.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetAdView

class RenderAdsAction(
    private val controller: NativeAdsController,
    private val activity: Context,
    private val adContainer: ViewGroup,
    private val nativeAdUnitId: String,
    private val screen: String,
    private val widgetAdLayout: IkmWidgetAdLayout,
    private val callbackListener: DelegatingBaseAdsListener,
    private val loadConfig: AdsDisplayConfig,
    private val detail: AdsDetail,
    layoutType: AdsLayoutType,
    private val widgetAdView: IkmWidgetAdView
) : Function0<Unit> {
    override fun invoke() {
        // Each invocation builds a new CcAdViewSetter around the same widget view, so repeated
        // renders share that view but not the setter.
        controller.showNativeMaxCustom(
            activity,
            adContainer,
            nativeAdUnitId,
            screen,
            widgetAdLayout,
            callbackListener,
            loadConfig,
            detail,
            CcAdViewSetter(widgetAdView)
        )
    }
}
