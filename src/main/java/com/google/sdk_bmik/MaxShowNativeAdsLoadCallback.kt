/*
 * Handles the outcome of a MAX native load-and-show request. A failure hands every show parameter
 * to the controller's backup path. A success runs the pending reload callback once and clears it.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref

internal class MaxShowNativeAdsLoadCallback(
    private val controller: NativeAdsController,
    private val context: Context,
    private val adsConfig: AdListenerBridge,
    private val sourceName: String,
    private val adsListener: CustomSDKAdsListenerAdapter,
    private val viewHolder: CustomAdsLoadListener,
    private val container: ViewGroup,
    private val placement: String,
    private val layoutType: AdsLayoutType,
    private val retryPolicy: AdEventDelegateListener,
    private val onLoaded: Function1<Any?, Unit>,
    private val reloadCallback: Ref.ObjectRef<(() -> Unit)?>
) : AdLoadListener {
    /**
     * A failure passes the whole show request on to controller.loadBackupAds; the reload
     * callback is left untouched.
     */
    override fun onAdFailedToLoad(isClicked: Boolean) {
        controller.loadBackupAds(
            context,
            adsConfig,
            sourceName,
            adsListener,
            viewHolder,
            container,
            placement,
            layoutType,
            retryPolicy,
            onLoaded
        )
        AdsLogger.logDebugIfEnabled(
            "NativeAdsController_ showNativeAds s:${sourceName},AD_MAX load and show ad: fail"
        )
    }

    override fun onAdLoaded(isClicked: Boolean) {
        // A null element is skipped. Clearing it after the call makes the callback run once, so a
        // second successful load invokes nothing.
        reloadCallback.element?.invoke()
        reloadCallback.element = null
        AdsLogger.logDebugIfEnabled(
            "NativeAdsController_ showNativeAds s:${sourceName},AD_MAX load and show ad: loaded"
        )
    }
}
