/*
 * A no-argument callback that sets a shared boolean Ref to true, so other code holding that Ref
 * can see that it fired.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

class MarkFlagTrue(private val flag: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        flag.element = true
    }
}
