/*
 * Cancels any pending run of the shared reload runner. Does nothing if the container is null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class RemoveReloadLambda(
    private val container: ViewGroup?,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(reloadRunner.element)
    }
}
