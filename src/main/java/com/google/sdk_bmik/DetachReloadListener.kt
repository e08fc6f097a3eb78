/*
 * Cancels a pending reload when the ad view leaves the window. On detach, it unregisters itself
 * from the view and removes the reload runnable that was posted on the parent group.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class DetachReloadListener(
    private val view: ViewGroup,
    private val parentGroup: ViewGroup,
    private val reloadRunnable: Ref.ObjectRef<Any?>,
    private val screenName: String
) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        parentGroup.removeCallbacks(reloadRunnable.element as Runnable?)
        SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmob s:$screenName, doOnDetach")
    }

    override fun onViewAttachedToWindow(view: View) = Unit
}
