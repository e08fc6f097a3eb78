/*
 * Receives the outcome of a widget native ad load. On a failure, all the captured views, listeners
 * and config go to NativeAdsController.loadBackupAdsOne. On a success, the load is logged and the
 * pending callback held in the shared callbackRef is run.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import kotlin.jvm.internal.Ref

class WidgetAdListener(
    private val loader: NativeAdsController,
    private val context: Context,
    private val callbackHelper: DelegatingBaseAdsListener,
    private val screen: String,
    private val listener: CustomSDKAdsListenerAdapter,
    private val params: CustomLayoutAdsListener,
    private val container: ViewGroup,
    private val trackingScreen: String,
    private val adLayout: IkmWidgetAdLayout,
    private val adView: IkmWidgetAdView,
    private val reloadHelper: AdsDisplayConfig,
    private val adsDetail: AdsDetail,
    private val callbackRef: Ref.ObjectRef<(() -> Unit)?>
) : AdLoadCallback {
    /**
     * fromCache is not consulted, so every failure falls back to the backup loader.
     */
    override fun onAdFailedToLoad(fromCache: Boolean) {
        NativeAdsController.loadBackupAdsOne(
            context,
            container,
            callbackHelper,
            params,
            reloadHelper,
            listener,
            adsDetail,
            loader,
            adLayout,
            adView,
            screen,
            trackingScreen
        )
    }

    override fun onAdLoaded(fromCache: Boolean) {
        AdsLogger.logDebugIfEnabled(
            "NativeAdsController_ showNativeAds s:" + screen + ",AD_MAX load and show ad: loaded"
        )
        // The callback is cleared after it runs, so a repeated onAdLoaded does not run it again;
        // if no callback is set, only the log happens.
        val callback = callbackRef.element
        if (callback != null) {
            callback.invoke()
        }
        callbackRef.element = null
    }
}
