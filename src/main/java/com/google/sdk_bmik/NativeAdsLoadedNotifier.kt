/*
 * Function object that forwards a load to an AdLoadListener with isPriority false.
 */
package com.google.sdk_bmik

class NativeAdsLoadedNotifier(private val listener: AdLoadListener) : () -> Unit {
    override operator fun invoke() {
        listener.onAdLoaded(false)
    }
}
