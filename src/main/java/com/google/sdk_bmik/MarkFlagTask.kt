/*
 * Sets the shared boolean Ref to true when run; running it again changes nothing.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

internal class MarkFlagTask(private val flag: Ref.BooleanRef) : Function0<Unit> {
    override fun invoke() {
        flag.element = true
    }
}
