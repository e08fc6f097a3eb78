/*
 * Zero-argument callback that reports a non-cached load failure to its listener.
 */
package com.google.sdk_bmik

internal class AdFailedNotifier(private val listener: AdLoadListener) : () -> Unit {
    override fun invoke() = listener.onAdFailedToLoad(false)
}
