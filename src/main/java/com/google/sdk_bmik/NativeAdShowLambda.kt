/*
 * Captures every argument of NativeAdsController.showCustomNativeAdmob so that the show call can
 * be held as a () -> Unit and run later, once the ad is ready.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType

internal class NativeAdShowLambda(
    val adsLoader: NativeAdsController,
    val context: Context,
    val container: ViewGroup,
    val adTag: String,
    val layoutId: String,
    val useFrame: Boolean,
    val layoutType: AdsLayoutType,
    val loadCallback: NativeAdClickListener,
    val listenerHolder: NativeAdVisibilityListener,
    val adsDetail: AdsDetail,
    val onLoaded: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Arguments are passed in declaration order, and onLoaded is handed over unchanged for the
        // controller to call.
        adsLoader.showCustomNativeAdmob(
            context,
            container,
            adTag,
            layoutId,
            useFrame,
            layoutType,
            loadCallback,
            listenerHolder,
            adsDetail,
            onLoaded
        )
    }
}
