/*
 * Supplies a shared string callback that accepts any value and does nothing.
 */
package com.google.sdk_bmik

/** No-op `(String) -> Unit`. */
internal object IgnoreStringLambda : Function1<String, Unit> {
    override fun invoke(p1: String) { }
}
