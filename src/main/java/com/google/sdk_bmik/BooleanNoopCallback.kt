/*
 * A shared (Boolean) -> Unit callback that ignores its argument.
 */
package com.google.sdk_bmik

object BooleanNoopCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
