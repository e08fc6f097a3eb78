/*
 * Connects a native reload attempt to what happens next. A successful load runs the pending action
 * stored in the shared reference and then clears it. A failed load passes all the view and layout
 * arguments to the host's backup custom-ads loader.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref

class NativeAdRetryListener(
    private val host: NativeAdsController,
    private val context: Context,
    private val adsController: NativeAdClickListener,
    private val tag: String,
    private val adapter: CustomSDKAdsListenerAdapter,
    private val view: CustomNativeAdsTracker,
    private val container: ViewGroup,
    private val screenName: String,
    private val layoutType: AdsLayoutType,
    private val detailCallback: NativeAdVisibilityListener,
    private val onLoaded: (Any?) -> Unit,
    private val reloadRunnable: Ref.ObjectRef<Any?>
) : AdLoadCallback {

    override fun onAdLoaded(result: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (reloadRunnable.element as (() -> Unit)?)?.invoke()
        // Clearing the reference after invoking it keeps a later success from replaying the same
        // action.
        reloadRunnable.element = null
    }

    override fun onAdFailedToLoad(cancelled: Boolean) {
        host.loadBackupCustomAds(
            context, adsController, tag, adapter, view,
            container, screenName, layoutType, detailCallback, onLoaded
        )
    }
}
