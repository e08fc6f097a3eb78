/*
 * Zero-argument function that calls onAdLoaded(false) on its listener when invoked.
 */
package com.google.sdk_bmik

internal class AdLoadedFalseAction(listener: PrimaryAdsListenerForwarder) : () -> Unit {
    private val listener: AdLoadListener = listener

    override fun invoke() {
        listener.onAdLoaded(false)
    }
}
