/*
 * Deferred call that reports a load success to the callback, passing false as the flag.
 */
package com.google.sdk_bmik

internal class LoadedCallbackTask(
    private val callback: AdLoadCallback,
) : Function0<Unit> {
    override fun invoke() {
        callback.onAdLoaded(false)
    }
}
