/*
 * Stops a native view's reload timer once the view leaves its window. On detach it unregisters
 * itself and removes the shared reload runnable from the parent's queue. Attach is ignored.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class NativeAdViewDetachReloadListener(
    private val view: View,
    private val parent: ViewGroup,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val screenTag: String,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        parent.removeCallbacks(reloadRunner.element)
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdView s:$screenTag, doOnDetach")
    }
}
