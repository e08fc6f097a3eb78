/*
 * Passes load results on to the adapter: a failure reports a load fail, and a success runs the
 * shared pending action once.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import kotlin.jvm.internal.Ref

class AdapterLoadListener(
    private val adapter: CustomSDKAdsListenerAdapter,
    private val pendingAction: Ref.ObjectRef<(() -> Unit)?>
) : AdLoadCallback {
    override fun onAdFailedToLoad(isReload: Boolean) {
        adapter.onAdsLoadFail()
    }

    override fun onAdLoaded(isReload: Boolean) {
        pendingAction.element?.invoke()
        // The action is cleared after it runs, so a later success does not run it again.
        pendingAction.element = null
    }
}
