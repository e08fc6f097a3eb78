/*
 * Wraps an optional load callback as a no-argument action that reports a failed load with false.
 */
package com.google.sdk_bmik

class AdFailedCallbackAction(
    val callback: AdLoadCallback?
) : () -> Unit {
    override fun invoke() {
        callback?.onAdFailedToLoad(false)
    }
}
