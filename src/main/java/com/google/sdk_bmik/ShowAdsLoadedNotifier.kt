/*
 * Tells the listener a load finished, always passing false to onAdLoaded.
 */
package com.google.sdk_bmik

internal class ShowAdsLoadedNotifier(
    private val listener: AdLoadListener,
) : () -> Unit {

    override fun invoke() {
        listener.onAdLoaded(false)
    }
}
