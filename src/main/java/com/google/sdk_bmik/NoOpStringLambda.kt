package com.google.sdk_bmik

/**
 * Callback for result strings when the caller needs no notification of them.
 */
object NoOpStringLambda : (String) -> Unit {
    // Ignores the received value.
    override fun invoke(value: String) {
    }
}
