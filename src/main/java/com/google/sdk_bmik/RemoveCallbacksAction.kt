/*
 * Cancels the runnable the shared ref holds at call time, so a later replacement is still covered;
 * a null view makes this a no-op.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class RemoveCallbacksAction(
    private val view: ViewGroup?,
    private val runnableRef: Ref.ObjectRef<Runnable>,
) : Function0<Unit> {
    override fun invoke() {
        view?.removeCallbacks(runnableRef.element)
    }
}
