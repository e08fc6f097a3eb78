/*
 * Defers one call to the controller's showNativeAdmob until invoked, using the values captured at
 * construction. The flag field is passed as isReloading, nativeAdsCallback as the ad listener,
 * adsCallback as the custom view listener, and onShowAd as the new-SDK listener.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType

class ShowNativeAdTask(
    private val controller: NativeAdsController,
    private val context: Context,
    private val container: ViewGroup,
    private val screen: String,
    private val trackingScreen: String,
    private val flag: Boolean,
    private val layoutType: AdsLayoutType,
    private val nativeAdsCallback: AdListenerBridge,
    private val adsCallback: AdEventDelegateListener,
    private val adsDetail: AdsDetail,
    private val onShowAd: (Any?) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        // Named arguments map the constructor fields onto parameters whose names differ from the
        // fields.
        controller.showNativeAdmob(
            context = context,
            viewContain = this.container,
            screenName = screen,
            trackingScreen = trackingScreen,
            isReloading = flag,
            layoutType = layoutType,
            adListener = nativeAdsCallback,
            nativeAdsCustomWithAdViewListener = adsCallback,
            adsDetail = adsDetail,
            newSDKCustomListener = onShowAd
        )
    }
}
