/*
 * Reacts to a native ad load attempt. A failure falls through to the controller's backup load with
 * the same request, container and callbacks, while a success runs the deferred show action held in
 * the shared ref.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsLayoutType
import kotlin.jvm.internal.Ref
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

internal class NativeAdLoadListener(
    private val controller: NativeAdsController,
    private val context: Context,
    private val adsRequest: AdListenerBridge,
    private val tag: String,
    private val adsListener: CustomSDKAdsListenerAdapter,
    private val adsConfig: CustomAdsLoadListener,
    private val container: ViewGroup,
    private val screenName: String,
    private val layoutType: AdsLayoutType,
    private val viewCallback: AdEventDelegateListener,
    private val onShown: (Any?) -> Unit,
    private val pendingAction: Ref.ObjectRef<(() -> Unit)?>
) : AdLoadCallback {
    /**
     * The fail message is logged only after loadBackupAds returns, so it comes after any
     * synchronous work the backup load does.
     */
    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        controller.loadBackupAds(
            context,
            adsRequest,
            tag,
            adsListener,
            adsConfig,
            container,
            screenName,
            layoutType,
            viewCallback,
            onShown
        )
        logDebugIfEnabled("NativeAdsController_ showNativeAds s:$tag,AD_MOB load and show ad: fail")
    }

    override fun onAdLoaded(isCached: Boolean) {
        logDebugIfEnabled("NativeAdsController_ showNativeAds s:$tag,AD_MOB load and show ad: loaded")
        // The slot is cleared after running so a second onAdLoaded, or another holder of the same
        // ref, cannot show the ad twice.
        pendingAction.element?.invoke()
        pendingAction.element = null
    }
}
