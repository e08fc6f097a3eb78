/*
 * Restarts the delayed native ad reload once the target view is attached to a window, and acts
 * only on the first attach.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class NativeAdReloadOnAttachListener(
    private val attachTarget: ViewGroup,
    private val hostContainer: ViewGroup,
    private val reloadTask: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
    private val screenName: String
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Unregistering first makes this a one-shot listener, so later re-attaches schedule
        // nothing.
        attachTarget.removeOnAttachStateChangeListener(this)

        // Removing any queued copy before posting keeps this runnable from being queued twice.
        hostContainer.removeCallbacks(reloadTask.element)
        runCatching {
            // The delay is the configured reload time in milliseconds, or 9500 when it is unset.
            hostContainer.postDelayed(reloadTask.element, adsDetail.reloadTime ?: 9500)
            SdkLog.logDebugIfEnabled("NativeAdsController_ rLod showCustomNativeMAX s:$screenName, doOnAttach")
        }
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
