/*
 * Handles the result of a native ad reload. A failure hands every captured argument to the
 * manager's loadBackupCustomAds. A success runs the pending task in callbackRef and clears it.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref

internal class ReloadAdCallback(
    private val manager: NativeAdsController,
    private val context: Context,
    private val clickListener: NativeAdClickListener,
    private val adsId: String,
    private val adapter: CustomSDKAdsListenerAdapter,
    private val adsLoader: CustomNativeAdsTracker,
    private val container: ViewGroup,
    private val screenName: String,
    private val layoutType: AdsLayoutType,
    private val visibilityListener: NativeAdVisibilityListener,
    private val onShown: (Any?) -> Unit,
    private val callbackRef: Ref.ObjectRef<(() -> Unit)?>,
) : AdLoadCallback {

    /**
     * The isFacebook flag is ignored in both methods. A failure never touches callbackRef, so its
     * task stays pending.
     */
    override fun onAdFailedToLoad(isFacebook: Boolean) {
        manager.loadBackupCustomAds(
            context,
            clickListener,
            adsId,
            adapter,
            adsLoader,
            container,
            screenName,
            layoutType,
            visibilityListener,
            onShown,
        )
    }

    override fun onAdLoaded(isFacebook: Boolean) {
        // Clearing the Ref after the call means a repeated success report does not run the task
        // again.
        callbackRef.element?.invoke()
        callbackRef.element = null
    }
}
