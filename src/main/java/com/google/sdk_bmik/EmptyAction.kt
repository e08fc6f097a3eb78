/*
 * No-op singleton for any place needing a () -> Unit callback.
 */
package com.google.sdk_bmik

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
