/*
 * Packs one call to showNativeMaxCustom into a function with no arguments. Every argument is
 * captured when the object is built, so the call can be stored and run later. Each invoke repeats
 * the call with the same captured values.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout

class LoadAdLambda(
    private val adsLoader: NativeAdsController,
    private val context: Context,
    private val container: ViewGroup,
    private val adUnitId: String,
    private val adsName: String,
    private val widgetLayout: IkmWidgetAdLayout,
    private val loadCallback: NativeAdsClickListener,
    private val reloadHelper: BannerAdsListener,
    private val adsDetail: AdsDetail,
    type: AdsLayoutType,
    private val onResult: Function1<Any?, Unit>
) : () -> Unit {
    override fun invoke() {
        // onResult is passed through so that the controller reports the outcome to the creator's
        // callback.
        adsLoader.showNativeMaxCustom(
            context,
            container,
            adUnitId,
            adsName,
            widgetLayout,
            loadCallback,
            reloadHelper,
            adsDetail,
            onResult
        )
    }
}
