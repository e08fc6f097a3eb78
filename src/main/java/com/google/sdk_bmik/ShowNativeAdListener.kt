/*
 * Waits for a native ad load and then runs the show step held in showAction. If the load fails, it
 * hands all its views, listeners and adsDetail to NativeAdsController.loadBackupAdsTwo, which
 * tries the backup path instead.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import com.meltato.android.sdk.widgets.IkmWidgetAdView
import kotlin.jvm.internal.Ref

internal class ShowNativeAdListener(
    val adsController: NativeAdsController,
    val context: Context,
    val adsContext: DelegatingAdsCallback,
    val adTag: String,
    val listenerAds: CustomSDKAdsListenerAdapter,
    val layoutHolder: NativeCustomLayoutAdListener,
    val container: ViewGroup,
    val layoutTag: String,
    val adLayout: IkmWidgetAdLayout,
    val adView: IkmWidgetAdView,
    val viewHolder: FullScreenAdLoadListener,
    val adsDetail: AdsDetail,
    val showAction: Ref.ObjectRef<(() -> Unit)?>,
) : AdLoadListener {
    override fun onAdLoaded(isCached: Boolean) {
        AdsLogger.logDebugIfEnabled(
            "NativeAdsController_ showNativeAds s:$adTag,AD_MAX load and show ad: loaded"
        )
        // The action is cleared after it runs, so a second load notice finds null and does not
        // show the ad again.
        showAction.element?.invoke()
        showAction.element = null
    }

    override fun onAdFailedToLoad(isRequestTimeout: Boolean) {
        // isRequestTimeout is not consulted, so a timeout and any other failure both lead to the
        // backup load.
        NativeAdsController.loadBackupAdsTwo(
            context,
            container,
            adsContext,
            layoutHolder,
            viewHolder,
            listenerAds,
            adsDetail,
            adsController,
            adLayout,
            adView,
            adTag,
            layoutTag,
        )
    }
}
