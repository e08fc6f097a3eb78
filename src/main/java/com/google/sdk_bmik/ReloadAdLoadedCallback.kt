/*
 * Lets the wrapped callback be used as a no-argument function that reports a load with
 * onAdLoaded(false).
 */
package com.google.sdk_bmik

internal class ReloadAdLoadedCallback(
    private val callback: AdLoadCallback
) : Function0<Unit> {

    override fun invoke() {
        callback.onAdLoaded(false)
    }
}
