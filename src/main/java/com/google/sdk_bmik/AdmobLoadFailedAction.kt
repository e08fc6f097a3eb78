/*
 * Zero-argument function that calls onAdFailedToLoad(false) on its listener when invoked.
 */
package com.google.sdk_bmik

internal class AdmobLoadFailedAction(listener: PrimaryAdsListenerForwarder) : () -> Unit {
    private val listener: AdLoadListener = listener

    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
