/*
 * Adapts an AdLoadListener into a no-argument function reporting onAdLoaded(false).
 */
package com.google.sdk_bmik

class OnAdLoadedCallback(
    private val listener: AdLoadListener
): () -> Unit {
    override fun invoke() {
        listener.onAdLoaded(false)
    }
}
