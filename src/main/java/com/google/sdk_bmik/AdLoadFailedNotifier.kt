/*
 * Action reporting a non-timeout load failure to the given FloorAdLoadCallback.
 */
package com.google.sdk_bmik

internal class AdLoadFailedNotifier(
    callback: FloorAdLoadCallback
) : () -> Unit {
    private val listener: AdLoadCallback = callback

    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
