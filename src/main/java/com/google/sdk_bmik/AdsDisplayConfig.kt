package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter

/**
 * The custom-layout show result, shared by the ready-ad show and the load callbacks: it goes to
 * the tracker first, then to the app's callback.
 */
class AdsDisplayConfig(
    private val adsListener: CustomLayoutAdsListener,
    private val callback: CustomSDKAdsListenerAdapter,
    val widget: ViewGroup?,
    val container: ViewGroup
) : AdLoadListener {
    override fun onAdLoaded(isCached: Boolean) {
        adsListener.trackShowed(isCached)
        callback.onAdsLoaded()
    }

    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        adsListener.trackShowFail(isRequestTimeout)
        callback.onAdsLoadFail()
    }
}
