/*
 * Reschedules the runnable held in runnableRef on the container after adsDetail.reloadTime, or
 * after 9500 ms when that is null.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class ReloadCallbackLambda(
    private val container: ViewGroup?,
    private val runnableRef: Ref.ObjectRef<Runnable>,
    private val adsDetail: AdsDetail
) : () -> Unit {
    override fun invoke() {
        // Removing the runnable first keeps repeated calls from queuing it twice.
        container?.removeCallbacks(runnableRef.element)
        container?.postDelayed(runnableRef.element, adsDetail.reloadTime ?: 9500L)
    }
}
