/*
 * Captures a native ad show request so it can run later as a plain action. Invoking it forwards
 * the stored controller, container, layout, listeners and ad detail to showNativeMaxCustom.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetAdView

internal class ShowNativeAdsAction(
    private val controller: NativeAdsController,
    private val context: Context,
    private val container: ViewGroup,
    private val tag: String,
    private val screenName: String,
    private val layout: IkmWidgetAdLayout,
    private val loadListener: DelegatingAdsCallback,
    private val adsListener: FullScreenAdLoadListener,
    private val detail: AdsDetail,
    layoutType: AdsLayoutType,
    private val adView: IkmWidgetAdView
) : () -> Unit {
    /**
     * Bundles the arguments so showNativeMaxCustom can be passed around as a no-argument action;
     * each call wraps adView in a new ShowNativeAdsCcAdViewSetter.
     */
    override fun invoke() {
        // Each invocation repeats the full call with the same container and listeners; nothing
        // here stops the action from running more than once.
        controller.showNativeMaxCustom(
            context,
            container,
            tag,
            screenName,
            layout,
            loadListener,
            adsListener,
            detail,
            ShowNativeAdsCcAdViewSetter(adView)
        )
    }
}
