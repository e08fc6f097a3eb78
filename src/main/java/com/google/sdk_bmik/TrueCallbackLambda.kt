package com.google.sdk_bmik

/** Invokes the callback, if there is one, with `true`. */
internal class TrueCallbackLambda(private val callback: ((Boolean) -> Unit)?) : Function0<Unit> {
    /**
     * A null callback makes this a no-op; otherwise it passes true.
     */
    override fun invoke() { callback?.invoke(true) }
}
