/*
 * Reschedules the reload runnable on the container, first removing any pending copy so that only
 * one is queued. The delay is reloadTime, or 9500 ms when reloadTime is null. A null container
 * makes this a no-op.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class ReloadScheduler(
    private val container: ViewGroup?,
    private val reloadRef: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(reloadRef.element)
        container?.postDelayed(reloadRef.element, adsDetail.reloadTime ?: 9500L)
    }
}
