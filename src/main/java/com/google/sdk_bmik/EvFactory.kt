/*
 * Singleton factory that returns a new MaxNativeAds on every call.
 */
package com.google.sdk_bmik

internal object EvFactory : Function0<MaxNativeAds> {
    override fun invoke(): MaxNativeAds = MaxNativeAds()
}
