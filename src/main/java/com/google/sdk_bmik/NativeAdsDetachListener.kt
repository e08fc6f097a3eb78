/*
 * One-shot detach listener. When the native ad container leaves its window, it unregisters itself
 * and removes the pending timeout runnable from the parent, so that runnable is not run for the
 * detached view.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class NativeAdsDetachListener(
    private val containerView: View,
    private val parentView: ViewGroup,
    private val timeoutRef: Ref.ObjectRef<Runnable>,
    private val screenName: String,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        containerView.removeOnAttachStateChangeListener(this)
        parentView.removeCallbacks(timeoutRef.element)
        AdsLogger.logDebugIfEnabled(
            "NativeAdsController_ rLod showNativeGAMCustom s:$screenName, doOnDetach"
        )
    }
}
