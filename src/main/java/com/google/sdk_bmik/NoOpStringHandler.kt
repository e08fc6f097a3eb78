/*
 * String callback that ignores its argument and does nothing.
 */
package com.google.sdk_bmik

object NoOpStringHandler : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
