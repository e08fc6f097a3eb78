package com.google.sdk_bmik

/** Reports a successful load to the callback. */
internal class LoadedCallbackLambda(private val callback: AdLoadCallback) : Function0<Unit> {
    /**
     * The callback is non-null here, so it is always invoked.
     */
    override fun invoke() { callback.onAdLoaded(false) }
}
