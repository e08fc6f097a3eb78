/*
 * A shared singleton for callers that must pass a String callback.
 */
package com.google.sdk_bmik

object IgnoreStringCallback : (String) -> Unit {
    // No-op callback.
    override fun invoke(value: String) {

    }
}
