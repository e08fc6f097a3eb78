/*
 * A no-argument callback that sets the captured boolean reference to true when invoked.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

internal class SetBooleanRefTrue(private val ref: Ref.BooleanRef) : (() -> Unit) {
    override fun invoke() {
        ref.element = true
    }
}
