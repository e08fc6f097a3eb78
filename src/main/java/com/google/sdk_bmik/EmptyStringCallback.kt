package com.google.sdk_bmik

/**
 * Shared no-op (String) -> Unit, for callers that must pass a callback but ignore the value.
 */
object EmptyStringCallback : (String) -> Unit {
    override fun invoke(it: String) {
        // Ignores the value.
    }
}
