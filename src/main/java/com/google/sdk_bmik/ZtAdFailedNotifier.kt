/*
 * Zero-argument callback that reports a non-cached load failure to a floor-ad callback.
 */
package com.google.sdk_bmik

internal class ZtAdFailedNotifier(private val listener: FloorAdLoadCallback) : () -> Unit {
    override fun invoke() = listener.onAdFailedToLoad(false)
}
