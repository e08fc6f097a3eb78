/*
 * Turns a generic SDK load signal into an IKLoadNativeAdListener result for a MAX native ad. On
 * load it takes the best loaded ad from the controller's maxAds and wraps it as an AD_MAX
 * IkmNativeAdView. It stores the view in the shared viewRef so the caller can reach it later.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.listener.keep.IKLoadNativeAdListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.widgets.IkmNativeAdView
import kotlin.jvm.internal.Ref

class NativeMaxAdListener(
    private val viewRef: Ref.ObjectRef<IkmNativeAdView?>,
    private val adsLoader: NativeAdsController,
    private val listener: IKLoadNativeAdListener?
) : CustomSDKAdsListenerAdapter() {

    override fun onAdsLoadFail() {
        super.onAdsLoadFail()
        listener?.onAdFailedToLoad(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
    }

    override fun onAdsLoaded() {
        super.onAdsLoaded()
        val nativeView = adsLoader.maxAds.getBestLoadedAd()
        viewRef.element = nativeView?.let {
            IkmNativeAdView(it, AdsName.AD_MAX)
        }

        // A load signal with no ad to take is still reported as NOT_VALID_ADS_TO_SHOW, so the
        // listener gets a result either way.
        if (viewRef.element != null) {
            listener?.onAdLoaded(viewRef.element as IkmNativeAdView)
        } else {
            listener?.onAdFailedToLoad(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
        }
    }
}
