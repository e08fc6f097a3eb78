/*
 * Accepts a message string and ignores it.
 */
package com.google.sdk_bmik

object NoOpStringConsumer2 : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
