package com.google.sdk_bmik


/**
 * A (String) -> Unit that ignores its argument, for callers that need a do-nothing callback.
 */
internal object NoOpStringCallback3 : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
