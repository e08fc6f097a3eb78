/*
 * Captures every argument of NativeAdsController.showNativeGam and exposes the call as a
 * no-argument function, so it can be handed on as a callback and run later. Invoking it forwards
 * the captured context, container, screen names, full-screen flag, layout type, listeners, ad
 * detail and onLoaded unchanged, so whatever they hold at invoke time is what the show call sees.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType

class AdLoadAction(
    private val loader: NativeAdsController,
    private val context: Context,
    private val container: ViewGroup,
    private val screen: String,
    private val trackingScreen: String,
    private val fullScreen: Boolean,
    private val layoutType: AdsLayoutType,
    private val callbackHelper: AdListenerBridge,
    private val viewParams: AdEventDelegateListener,
    private val adsDetail: AdsDetail,
    private val onLoaded: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        loader.showNativeGam(
            context,
            container,
            screen,
            trackingScreen,
            fullScreen,
            layoutType,
            callbackHelper,
            viewParams,
            adsDetail,
            onLoaded
        )
    }
}
