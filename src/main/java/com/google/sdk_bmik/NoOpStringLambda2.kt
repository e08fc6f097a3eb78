/*
 * A String callback that ignores its argument and does nothing.
 */
package com.google.sdk_bmik

internal object NoOpStringLambda2 : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
