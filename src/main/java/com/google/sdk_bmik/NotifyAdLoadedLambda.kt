/*
 * Function object that reports a successful, non-fallback load to the given listener.
 */
package com.google.sdk_bmik

class NotifyAdLoadedLambda(
    private val listener: AdLoadListener
) : () -> Unit {
    override fun invoke() {
        listener.onAdLoaded(false)
    }
}
