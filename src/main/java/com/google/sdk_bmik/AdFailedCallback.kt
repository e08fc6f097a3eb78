/*
 * Adapts a load callback into a no-argument function that always reports a load failure with
 * false.
 */
package com.google.sdk_bmik

class AdFailedCallback(
    private val callback: AdLoadCallback
) : () -> Unit {
    override fun invoke() {
        this.callback.onAdFailedToLoad(false)
    }
}
