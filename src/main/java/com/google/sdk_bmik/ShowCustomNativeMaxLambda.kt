/*
 * Holds every argument needed to show a custom MAX native ad, so the display can run later as a
 * callback with no arguments. When invoked, it passes all of them unchanged and in the same order
 * to showCustomNativeMax on the stored controller.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType

internal class ShowCustomNativeMaxLambda(
    private val adsController: NativeAdsController,
    private val context: Context,
    private val container: ViewGroup,
    private val screenName: String,
    private val trackingScreen: String,
    private val isPreloaded: Boolean,
    private val layoutType: AdsLayoutType,
    private val loadListener: NativeAdClickListener,
    private val showListener: NativeAdVisibilityListener,
    private val adsDetail: AdsDetail,
    private val onShowAd: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        adsController.showCustomNativeMax(
            context,
            container,
            screenName,
            trackingScreen,
            isPreloaded,
            layoutType,
            loadListener,
            showListener,
            adsDetail,
            onShowAd,
        )
    }
}
