/*
 * Shared String callback that ignores its argument, for callers that need nothing done.
 */
package com.google.sdk_bmik

object EmptyStringAction : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
