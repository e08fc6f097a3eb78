/*
 * Restarts a container's cleanup timer when the ad view attaches: on the first attach it
 * unregisters itself, cancels any pending cleanupTask and posts it again after
 * adsDetail.reloadTime, or 9500 ms when that is null.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class AdmobCustomReloadOnAttachListener(
    private val adView: View,
    private val container: ViewGroup,
    private val cleanupTask: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail,
    private val tag: String
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        adView.removeOnAttachStateChangeListener(this)
        // cleanupTask.element is read at attach time, so the runnable held then is the one
        // cancelled and reposted; runCatching swallows posting failures.
        container.removeCallbacks(cleanupTask.element)

        runCatching {
            container.postDelayed(cleanupTask.element, adsDetail.reloadTime ?: 9500L)
            SdkLog.logDebugIfEnabled("${"NativeAdsController_"} rLod showNativeAdmobCustom s:${tag}, doOnAttach")
        }
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
