/*
 * Wraps a listener so that invoking it reports a load through onAdLoaded(false).
 */
package com.google.sdk_bmik

class AdLoadedCallbackLambda(listener: PrimaryAdsListenerForwarder) : Function0<Unit> {
    val listener: AdLoadListener = listener

    override fun invoke() {
        listener.onAdLoaded(false)
    }
}
