/*
 * Defers one call to the native ads controller's showNativeGamCustom until the task runs. The call
 * receives the captured context, container, placement, names, widget layout, listeners and ad
 * detail in that order.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout

/**
 * Deferred call to showNativeGamCustom with the captured arguments. onResult receives the show
 * result or null.
 */
internal class ShowWidgetAdTask(
    private val manager: NativeAdsController,
    private val context: Context,
    private val container: ViewGroup,
    private val placement: String,
    private val adName: String,
    private val widgetLayout: IkmWidgetAdLayout,
    private val clickListener: NativeAdsClickListener,
    private val bannerListener: BannerAdsListener,
    private val adsDetail: AdsDetail,
    layoutType: AdsLayoutType,
    private val onResult: (Any?) -> Unit,
) : Function0<Unit> {

    /**
     * showNativeGamCustom receives onResult, so any result reaches the caller through it rather
     * than through invoke, which returns Unit. Every run repeats the call with the same captured
     * arguments.
     */
    override fun invoke() {
        manager.showNativeGamCustom(
            context,
            container,
            placement,
            adName,
            widgetLayout,
            clickListener,
            bannerListener,
            adsDetail,
            onResult,
        )
    }
}
