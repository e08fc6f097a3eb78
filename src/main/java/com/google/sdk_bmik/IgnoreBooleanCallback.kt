/*
 * A shared callback that accepts a Boolean and does nothing with it.
 */
package com.google.sdk_bmik

internal class IgnoreBooleanCallback : ((Boolean) -> Unit) {

    companion object {
        val instance = IgnoreBooleanCallback()
    }

    override fun invoke(p1: Boolean) {}
}
