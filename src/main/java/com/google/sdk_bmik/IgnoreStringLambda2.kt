/*
 * A (String) -> Unit that does nothing, for callers that need a string callback but no action.
 */
package com.google.sdk_bmik

object IgnoreStringLambda2 : (String) -> Unit {
    override fun invoke(value: String) {
        // Ignore invocation
    }
}
