/*
 * Bridges load events from the SDK listener to one optional IKLoadNativeAdListener and reports
 * NOT_VALID_ADS_TO_SHOW when a load fails. A successful load is reported as loaded only if the
 * AdMob controller can still supply a loaded ad.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.listener.keep.IKLoadNativeAdListener
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.widgets.IkmNativeAdView
import kotlin.jvm.internal.Ref

class AdMobNativeAdLoadAdapter(
    val item: Ref.ObjectRef<IkmNativeAdView?>,
    val nativeAdsController: NativeAdsController,
    val loadListener: IKLoadNativeAdListener?
) :
    CustomSDKAdsListenerAdapter() {
    override fun onAdsLoadFail() {
        super.onAdsLoadFail()
        loadListener?.onAdFailedToLoad(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
    }

    override fun onAdsLoaded() {
        super.onAdsLoaded()
        // item is shared with the caller, so it is overwritten here. It becomes null when
        // getBestLoadedAd returns nothing, and that case is then reported as a failure.
        item.element = nativeAdsController.admobAds.getBestLoadedAd()?.let { loadedAd ->
            IkmNativeAdView(
                loadedAd, AdsName.AD_MOB
            )
        }
        val element = item.element
        if (element != null) {
            loadListener?.onAdLoaded(element)
        } else {
            loadListener?.onAdFailedToLoad(SDKErrorCode.NOT_VALID_ADS_TO_SHOW.code)
        }

    }
}
