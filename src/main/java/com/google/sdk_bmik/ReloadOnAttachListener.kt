/*
 * One-shot attach listener that starts the reload cycle. On the first attach it unregisters itself
 * from attachView, clears any pending reload Runnable on viewContain, and posts it after
 * reloadTime, or after 9500 ms if that is null.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class ReloadOnAttachListener(
    private val attachView: ViewGroup,
    private val viewContain: ViewGroup,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
    private val screen: String,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Unregistering first keeps later attaches from posting again.
        attachView.removeOnAttachStateChangeListener(this)
        viewContain.removeCallbacks(reloadRunner.element as Runnable)
        runCatching {
            viewContain?.postDelayed(reloadRunner.element as Runnable, adsDetail.reloadTime ?: 9500L)
            AdsLogger.logDebugIfEnabled("NativeAdsController_ rLod showNativeAdmobCustom s:$screen, doOnAttach")
        }
    }

    override fun onViewDetachedFromWindow(view: View) { /* No-op */ }
}
