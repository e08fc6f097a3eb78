/*
 * Keeps a native ad on a repeating reload cycle. Whether a reload fails or succeeds, the same
 * runnable is posted again on the container after the configured reload time, defaulting to 9500
 * ms.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import kotlin.jvm.internal.Ref

class NativeReloadCallback(
    val tag: String,
    val container: ViewGroup?,
    val reloadRunnable: Ref.ObjectRef<Runnable>,
    val detail: AdsDetail
) : AdLoadCallback {
    override fun onAdFailedToLoad(b: Boolean) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showNativeAdmobCustom s:$tag, onReload fail"
        )
        // Removing first keeps at most one pending copy of the runnable; element is read at call
        // time, so a runnable replaced in the shared ref is the one posted.
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(
            reloadRunnable.element,
            (detail.reloadTime ?: 9500L)
        )
    }

    override fun onAdLoaded(b: Boolean) {
        SdkLog.logDebugIfEnabled(
            "NativeAdsController_ rLod showNativeAdmobCustom s:$tag, onReload Loaded"
        )
        container?.removeCallbacks(reloadRunnable.element)
        container?.postDelayed(
            reloadRunnable.element,
            (detail.reloadTime ?: 9500L)
        )
    }
}
