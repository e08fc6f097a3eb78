/*
 * When invoked, cancels whatever reload runnable the shared Ref holds, and does nothing if
 * container is null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class ReloadCancelAction(
    val container: ViewGroup?,
    val reloadRunnable: Ref.ObjectRef<Runnable>,
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(reloadRunnable.element)
    }
}
