/*
 * Schedules a banner retry when the container is attached to a window. The listener first
 * unregisters itself. It then cancels any pending run of the shared retry runnable on the parent
 * and posts it again with a 2000 ms delay.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

/** Classe pour gérer l'attachement/détachement de la vue bannière. */
class GamBannerAttachListener(
    private val container: View,
    private val parentView: ViewGroup,
    private val retryRunnable: Ref.ObjectRef<Runnable>,
    private val tag: String
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removing itself first makes the listener one-shot, so later attachments post nothing.
        container.removeOnAttachStateChangeListener(this)
        parentView.removeCallbacks(retryRunnable.element)
        try {
            parentView.postDelayed(retryRunnable.element, 2000)
            AdsLogger.logDebugIfEnabled("BaseBannerAds BannerGam rLod showAds s:$tag, doOnAttach")
        } catch (e: Throwable) {
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
