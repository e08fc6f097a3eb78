/*
 * Casts an untyped result to Boolean and passes it to an optional callback.
 */
package com.google.sdk_bmik

internal class BooleanCallbackForwarder(
    private val callback: ((Boolean) -> Unit)?,
) : Function1<Any?, Unit> {  // receives a boxed Boolean
    override fun invoke(result: Any?) {
        // The cast is unchecked: a null or non-Boolean argument throws, even when there is no
        // callback.
        val value = result as Boolean
        callback?.invoke(value)
    }
}
