/*
 * Pairs a native ad loader with the ad it produced, so both travel together.
 */
package com.google.sdk_bmik

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

data class NativeAdHolder(
        val loader: MaxNativeAdLoader,
        val adData: MaxAd
) {
    override fun toString(): String = "IkObjectNativeMax(loader=$loader, adData=$adData)"
}
