/*
 * A single shared function that takes a string and ignores it.
 */
package com.google.sdk_bmik

internal object NoOpStringConsumer : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
