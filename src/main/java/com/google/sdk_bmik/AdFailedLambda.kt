/*
 * Callback that reports a failed ad load, with false, to its listener.
 */
package com.google.sdk_bmik

internal class AdFailedLambda(
    private val listener: AdLoadListener,
) : Function0<Unit> {
    override fun invoke() {
        listener.onAdFailedToLoad(false)
    }
}
