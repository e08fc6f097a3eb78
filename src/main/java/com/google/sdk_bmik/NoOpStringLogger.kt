/*
 * A single shared String callback whose invoke discards its input and returns.
 */
package com.google.sdk_bmik

object NoOpStringLogger : Function1<String, Unit> {
    override fun invoke(s: String): Unit {
    }
}
