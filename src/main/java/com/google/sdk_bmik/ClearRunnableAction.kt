/*
 * Runs the shared ref's pending action, then clears it so repeats do nothing.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

internal class ClearRunnableAction(
    private val ref: Ref.ObjectRef<(() -> Unit)?>
) : () -> Unit {
    override fun invoke() {
        ref.element?.invoke()
        ref.element = null
    }
}
