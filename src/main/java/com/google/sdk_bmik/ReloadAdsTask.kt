/*
 * Reschedules a reload by cancelling any pending post of the runnable held in the ref, then
 * posting it again after reloadTime, or after 9500 ms if none is set. Does nothing without a
 * container.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class ReloadAdsTask(
    private val container: ViewGroup?,
    private val reloadRunnableRef: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail
) : () -> Unit {
    override fun invoke() {
        container?.removeCallbacks(reloadRunnableRef.element)
        container?.postDelayed(reloadRunnableRef.element, adsDetail.reloadTime ?: 9500)
    }
}
