/*
 * Cancels the reload Runnable posted on the container once the watched view leaves the window. It
 * unregisters itself first, so this happens at most once per registration, and attaching does
 * nothing.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class ReloadDetachListener(
    private val view: View,
    private val container: ViewGroup,
    private val reloadTask: Ref.ObjectRef<Runnable>,
    private val scriptName: String,
) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        container.removeCallbacks(reloadTask.element)
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam rLod showAds s:" + scriptName + ", doOnDetach")
    }

    override fun onViewAttachedToWindow(view: View) = Unit
}
