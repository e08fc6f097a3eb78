/*
 * Packs all arguments of a GAM native show request into a no-argument action. Invoking it passes
 * them unchanged to NativeAdsController.showNativeGam.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType

/**
 * The references are fixed at construction, so each invocation repeats the same show request with
 * the same container, listeners and onLoaded callback.
 */
class ShowNativeAdAction(private val nativeAdsController: NativeAdsController, private val context: Context, private val container: ViewGroup, private val adUnitId: String, private val tag: String, private val forceReload: Boolean, private val layoutType: AdsLayoutType, private val adsListener: AdListenerBridge, private val nativeAdsListener: AdEventDelegateListener, private val adsDetail: AdsDetail, private val onLoaded: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        nativeAdsController.showNativeGam(context, container, adUnitId, tag, forceReload, layoutType, adsListener, nativeAdsListener, adsDetail, onLoaded)
    }
}
