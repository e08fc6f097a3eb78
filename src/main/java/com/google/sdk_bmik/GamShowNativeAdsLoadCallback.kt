/*
 * Adapts the load results of an AD_MANAGER native show for the NativeAdsController that started
 * it. The constructor keeps the whole show request so that a failure can replay it through
 * loadBackupAds. onLoadedCallback is a Ref shared with the caller and read as a function with no
 * arguments. Neither method uses the Boolean it receives.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

/**
 * Bridges an AD_MANAGER native load. Success runs the stored callback once, and failure hands
 * every captured argument to the backup loader.
 */
internal class GamShowNativeAdsLoadCallback(
    private val controller: NativeAdsController,
    private val context: Context,
    private val adRequest: AdListenerBridge,
    private val screenName: String,
    private val listenerAdapter: CustomSDKAdsListenerAdapter,
    private val loadParams: CustomAdsLoadListener,
    private val adContainer: ViewGroup,
    private val adKey: String,
    private val layoutType: AdsLayoutType,
    private val retryHandler: AdEventDelegateListener,
    private val onSuccess: (Any?) -> Unit,
    private val onLoadedCallback: Ref.ObjectRef<Any?>,
) : AdLoadListener {

    /**
     * A null element makes the cast give null, so nothing is invoked.
     */
    override fun onAdLoaded(value: Boolean) {
        logDebugIfEnabled("NativeAdsController_ showNativeAds s:$screenName,AD_MANAGER load and show ad: loaded")
        (onLoadedCallback.element as (() -> Unit)?)?.invoke()
        // Clearing the shared Ref means any later onAdLoaded for this request only logs.
        onLoadedCallback.element = null
    }

    override fun onAdFailedToLoad(value: Boolean) {
        // onLoadedCallback is not passed on and stays set, while onSuccess goes to the backup
        // loader.
        controller.loadBackupAds(
            context,
            adRequest,
            screenName,
            listenerAdapter,
            loadParams,
            adContainer,
            adKey,
            layoutType,
            retryHandler,
            onSuccess,
        )
        // Logged only after the backup call returns.
        logDebugIfEnabled("NativeAdsController_ showNativeAds s:$screenName,AD_MANAGER load and show ad: fail")
    }
}
