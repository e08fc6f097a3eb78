/*
 * Acts as the load listener for a native ad and supplies a backup when loading fails. On failure
 * it reads the SDK's other-native-ads config and retries through the AdMob or Ad Manager loader
 * that the config names. The retry reuses the container, layout type and callbacks this listener
 * was built with. On success it runs a one-shot notify callback held in a shared Ref, then clears
 * it.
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

class BackupNativeAdListener(
    private val controller: NativeAdsController,
    private val context: Context,
    private val adsCallback: NativeAdsClickListener,
    private val adsControllerTAG: String,
    internal val adsListener: CustomSDKAdsListenerAdapter,
    private val layoutCallback: NativeCustomLayoutCallback,
    private val container: ViewGroup,
    private val adTrackingScreen: String,
    private val widgetAdLayout: IkmWidgetAdLayout,
    private val listener: BannerAdsListener,
    private val adsDetail: AdsDetail,
    private val adLayoutType: AdsLayoutType,
    private val onAds: (Any?) -> Unit,
    private val onNotifySuccess: Ref.ObjectRef<(() -> Unit)?>
) : AdLoadListener {

    override fun onAdFailedToLoad(isFallbackLoader: Boolean) {
        val adsConfig = SDKBaseController.getInstance().getOtherNativeAds()
        // Network names are compared with AdsName values; only the AdMob path also receives onAds,
        // so the shown ad is reported back to the caller.
        if (adsConfig.adsNetwork == AdsName.AD_MOB.value) {
            controller.admobAds.loadDefaultAd2(
                context,
                adsCallback,
                NativeAdMobListener(
                    context, container, adsCallback, layoutCallback,
                    listener, adsListener, adsDetail, adLayoutType, controller,
                    widgetAdLayout, adsControllerTAG, adTrackingScreen, onAds
                )
            )
        } else if (adsConfig.adsNetwork == AdsName.AD_MANAGER.value) {
            controller.managerAds.loadDefaultAd3(
                context,
                adsCallback,
                NativeAdManagerFallbackListener(
                    adsControllerTAG, adsListener, controller, layoutCallback, context, container,
                    adTrackingScreen, widgetAdLayout, adsDetail, adsCallback, listener
                )
            )
        } else {
            // Any other network value, including an empty one, ends the backup chain and reports
            // the failure to adsListener.
            AdsLogger.logDebugIfEnabled("NativeAdsController_ loadBackup1, no ad to show")
            adsListener.onAdsLoadFail()
        }
    }

    override fun onAdLoaded(isFallbackLoader: Boolean) {
        // Clearing the ref after the call makes the notification fire once, even if onAdLoaded is
        // called again; isFallbackLoader is not read here.
        onNotifySuccess.element?.invoke()
        onNotifySuccess.element = null
    }
}
