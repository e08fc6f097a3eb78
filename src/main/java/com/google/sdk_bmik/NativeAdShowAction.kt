/*
 * Packages the arguments for the host's custom AdMob native display into a deferred no-argument
 * action, so the show can be stored and run later. Invoking the action calls showNativeAdmobCustom
 * with the captured values.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout

class NativeAdShowAction(
    private val host: NativeAdsController,
    private val context: Context,
    private val container: ViewGroup,
    private val tag: String,
    private val adsKey: String,
    private val layout: IkmWidgetAdLayout,
    private val adsListener: NativeAdsClickListener,
    private val callback: BannerAdsListener,
    private val detail: AdsDetail,
    layoutType: AdsLayoutType,
    private val onLoaded: (Any?) -> Unit
) : () -> Unit {

    override fun invoke() {
        host.showNativeAdmobCustom(context, container, tag, adsKey, layout, adsListener, callback, detail, onLoaded)
    }
}
