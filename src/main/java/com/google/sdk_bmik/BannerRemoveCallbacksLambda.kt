/*
 * Cancels pending posts of a runnable on the container view, reading the runnable from a shared
 * holder at call time.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class BannerRemoveCallbacksLambda(
    private val container: ViewGroup?,
    private val runnable: Ref.ObjectRef<Runnable>
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(runnable.element)
    }

}
