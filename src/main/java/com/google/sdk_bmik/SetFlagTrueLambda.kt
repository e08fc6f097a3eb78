/*
 * Sets the shared boolean flag to true each time it is invoked.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

internal class SetFlagTrueLambda(
    private val flag: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        flag.element = true
    }
}
