/*
 * Turns the ads manager's load outcome into IKLoadNativeAdListener calls. On success it wraps the
 * best loaded ad in an IkmNativeAdView, stores it in the shared Ref and passes it on. On failure
 * it reports NOT_VALID_ADS_TO_SHOW.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.listener.keep.IKLoadNativeAdListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.widgets.IkmNativeAdView
import kotlin.jvm.internal.Ref

internal class NativeAdLoadAdapter(
    private val adRef: Ref.ObjectRef<IkmNativeAdView?>,
    private val adsManager: NativeAdsController,
    private val listener: IKLoadNativeAdListener?,
) : CustomSDKAdsListenerAdapter() {

    override fun onAdsLoadFail() {
        super.onAdsLoadFail()
        listener?.onAdFailedToLoad(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
    }

    override fun onAdsLoaded() {
        super.onAdsLoaded()
        // If getBestLoadedAd returns null, the Ref is set to null, so a success event can still
        // end as a reported load failure.
        adRef.element = adsManager.managerAds.getBestLoadedAd()?.let { dto ->
            IkmNativeAdView(dto, AdsName.AD_MANAGER)
        }
        val ad = adRef.element
        if (ad != null) {
            listener?.onAdLoaded(ad)
        } else {
            listener?.onAdFailedToLoad(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
        }
    }
}
