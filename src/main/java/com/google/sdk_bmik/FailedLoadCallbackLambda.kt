package com.google.sdk_bmik

/** Reports a failed load to the callback, if there is one. */
internal class FailedLoadCallbackLambda(private val callback: AdLoadCallback?) : Function0<Unit> {
    /**
     * A null callback makes this a no-op; the flag passed is always false.
     */
    override fun invoke() { callback?.onAdFailedToLoad(false) }
}
