/*
 * Reacts to the result of a native ad load. On success it runs the deferred action held in a
 * shared Ref, which can be set before the load finishes. On failure it loads a backup native ad
 * from whichever network the SDK's backup config names. Most constructor values are only handed on
 * to the fallback listener for that network.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout
import kotlin.jvm.internal.Ref

class NativeBackupLoadListener(
    private val controller: NativeAdsController,
    private val context: Context,
    private val callback: NativeAdsClickListener,
    private val adsId: String,
    private val listenerAdapter: CustomSDKAdsListenerAdapter,
    private val loader: NativeCustomLayoutCallback,
    private val container: ViewGroup?,
    private val placement: String,
    private val adLayout: IkmWidgetAdLayout,
    private val nativeAdsHelper: BannerAdsListener,
    private val adsDetail: AdsDetail,
    private val layoutType: AdsLayoutType,
    private val onLoaded: (Any?) -> Unit,
    private val pendingAction: Ref.ObjectRef<(() -> Unit)?>
) : AdLoadCallback {
    override fun onAdLoaded(isPriority: Boolean) {
        // The pending action runs only if the Ref holds a function; a null element is skipped.
        SdkLog.logDebugIfEnabled("NativeAdsController_ showNativeAds s:" + adsId + ",AD_MAX load and show ad: loaded")
        (pendingAction.element as? (() -> Unit))?.invoke()
        // Cleared after running, so a later success will not run the same action again.
        pendingAction.element = null
    }

    // Falls back to the network configured for backup native ads
    override fun onAdFailedToLoad(isPriority: Boolean) {
        // The backup config is read when the failure happens, not when this listener is built.
        val backupConfig =
            SDKBaseController.getInstance().getOtherNativeAds()
        when (backupConfig.adsNetwork) {
            // AdMob backup: only this branch receives onLoaded and the layout type, passed into
            // NativeAdMobListener.
            AdsName.AD_MOB.value ->
                controller.admobAds.loadDefaultAd2(
                    context,
                    callback,
                    NativeAdMobListener(
                        context,
                        container,
                        callback,
                        loader,
                        nativeAdsHelper,
                        listenerAdapter,
                        adsDetail,
                        layoutType,
                        controller,
                        adLayout,
                        adsId,
                        placement,
                        onLoaded
                    )
                )

            // The Ad Manager backup uses a listener that takes neither the layout type nor
            // onLoaded.
            AdsName.AD_MANAGER.value ->
                controller.managerAds.loadDefaultAd3(
                    context,
                    callback,
                    NativeAdManagerFallbackListener(
                        adsId,
                        listenerAdapter,
                        controller,
                        loader,
                        context,
                        container,
                        placement,
                        adLayout,
                        adsDetail,
                        callback,
                        nativeAdsHelper,
                    )
                )

            else -> {
                // Any other or missing network value ends the chain by reporting a load failure to
                // the adapter.
                SdkLog.logDebugIfEnabled("NativeAdsController_ loadBackup1, no ad to show")
                listenerAdapter.onAdsLoadFail()
            }
        }
    }
}
