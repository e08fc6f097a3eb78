/*
 * Native ad load result: a possibly null ad view, or an error code.
 */
package com.meltato.android.sdk.listener.keep

import com.meltato.android.sdk.widgets.IkmNativeAdView

interface IKLoadNativeAdListener {
    fun onAdLoaded(adView: IkmNativeAdView?)
    fun onAdFailedToLoad(errorCode: Int)
}
