/*
 * Wraps a listener as a no-argument function that reports a load failure with false.
 */
package com.google.sdk_bmik

class FailedLoadAction(
    private val listener: PrimaryAdsListenerForwarder
) : () -> Unit {
    override fun invoke() = listener.onAdFailedToLoad(false)
}
