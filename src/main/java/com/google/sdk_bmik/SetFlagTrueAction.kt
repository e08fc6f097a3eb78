/*
 * Each invocation sets the shared BooleanRef to true; nothing here resets it.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

class SetFlagTrueAction(private val flag: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        flag.element = true
    }
}
