/*
 * Zero-argument callback that tells its AdLoadListener the ad failed to load, passing false.
 */
package com.google.sdk_bmik

class AdFailLoadAction(private val listener: AdLoadListener) : () -> Unit {
    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
