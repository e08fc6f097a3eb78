package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class GamBannerRemoveCallbacksAction(
    private val container: ViewGroup?,
    private val runnable: Ref.ObjectRef<Runnable>
) : () -> Unit {
    override fun invoke() {
        // runnable.element is read at call time, so whichever runnable was last assigned is
        // removed.
        container?.removeCallbacks(runnable.element)
    }
}
