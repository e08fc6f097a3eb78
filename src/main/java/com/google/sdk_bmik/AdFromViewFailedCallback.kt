/*
 * Reports a load failure, with false, to the wrapped listener each time it is invoked.
 */
package com.google.sdk_bmik

internal class AdFromViewFailedCallback(private val callback: AdLoadListener) : () -> Unit {
    override fun invoke() {
        callback.onAdFailedToLoad(false)
    }
}
