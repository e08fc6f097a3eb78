/*
 * Removes whatever Runnable the shared reference holds at call time from the view's queue, and
 * does nothing when the view is null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class RemoveRunnableCallbacks(
    private val view: ViewGroup?,
    private val runnable: Ref.ObjectRef<*>
) : () -> Unit {
    override fun invoke() {
        view?.removeCallbacks(runnable.element as Runnable?)
    }
}
