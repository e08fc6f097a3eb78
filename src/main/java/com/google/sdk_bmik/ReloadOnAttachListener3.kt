/*
 * One-shot attach listener that starts the reload timer when the watched view attaches. It posts
 * the shared reload runnable on the parent after adsDetail.reloadTime, or 9500 ms if that is null,
 * and ignores detach events.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

internal class ReloadOnAttachListener3(
    private val view: ViewGroup,
    private val parent: ViewGroup,
    private val reloadRunner: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
    private val screen: String,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {

        // Unregistering first means this fires once, on the first attach after registration.
        view.removeOnAttachStateChangeListener(this)

        // Clearing any queued copy first keeps at most one pending reload. The Ref supplies the
        // runnable that is current when the view attaches.
        parent.removeCallbacks(reloadRunner.element)

        // If posting throws, the error is swallowed and the debug log is skipped.
        try {

            parent.postDelayed(
                reloadRunner.element,
                adsDetail.reloadTime ?: 9500L
            )

            SdkLog.logDebugIfEnabled(
                "NativeAdsController_ rLod showNativeAdmobCustom s:" + screen + ", doOnAttach"
            )

        } catch (e: Throwable) {
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
