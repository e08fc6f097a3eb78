/*
 * Reschedules the shared reload runnable on the container and removes any pending post of it
 * first, so at most one reload stays queued.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

internal class AdmobCustomReloadScheduler(
    private val container: ViewGroup?,
    private val reloadRunnable: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(reloadRunnable.element)
        // Uses 9500 ms when adsDetail.reloadTime is null; a null container makes both calls
        // no-ops.
        container?.postDelayed(reloadRunnable.element, adsDetail.reloadTime ?: 9500L)
    }
}
