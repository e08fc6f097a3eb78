/*
 * One-shot attach listener. When the banner container reaches a window, it unregisters itself and
 * restarts the shared timeout runnable on the parent, to run 2000 ms after attachment.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class BannerAttachListener(
    private val container: View,
    private val parent: ViewGroup,
    private val timeoutRef: Ref.ObjectRef<Runnable>,
    private val screenName: String,
) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(v: View) {}

    override fun onViewAttachedToWindow(v: View) {
        container.removeOnAttachStateChangeListener(this)
        // Removing any pending copy first keeps only one queued.
        parent.removeCallbacks(timeoutRef.element)
        runCatching {
            parent.postDelayed(timeoutRef.element, 2000)
            AdsLogger.logDebugIfEnabled(
                "BaseBannerAds BannerAdsMob rLod showAds s:$screenName, doOnAttach"
            )
        }
    }
}
