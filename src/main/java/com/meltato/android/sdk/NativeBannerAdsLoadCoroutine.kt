/*
 * Loads a native banner ad for a placement into an optional container and reports failures through
 * the caller's listener. A normal layout is styled with the ad background colour and vertical
 * padding before any config lookup. The method then finds an enabled native-banner entry for the
 * placement. It hides the container and signals failure when ads are not allowed, no entry exists,
 * the container is null, or an exception is thrown. On success it tracks a pre-show event and
 * passes display to the native ads controller with the given style callback.
 */
package com.meltato.android.sdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.sdk_bmik.DtoNoopCallback
import com.google.sdk_bmik.SdkLog
import com.google.sdk_bmik.ViewGroupAdsListener

class NativeBannerAdsLoadCoroutine(
    private val layoutType: AdsLayoutType,
    private val activity: Activity,
    private val container: ViewGroup?,
    private val controller: SDKBaseController,
    private val adsPlacement: String,
    private val screenName: String,
    private val adsStyle: ViewGroupAdsListener,
    private val useDefaultStyle: Boolean,
    private val listener: CustomSDKAdsListenerAdapter?
) {
    suspend fun load() {
        try {
            if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
                // If resources are null, the padding falls back to 0. An 8px dimension gives 8px
                // top and bottom and 0 on the sides.
                val marginPadding =
                    activity.resources?.getDimensionPixelOffset(R.dimen.ads_padding)
                        ?: 0
                container?.apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.color_ads_bg
                        )
                    )
                    setPadding(0, marginPadding, 0, marginPadding)
                }
            }
            // The placement selects the config, while screenName is used only for tracking.
            val config = controller.getAdsRepository()?.getBannerAds(adsPlacement)
            val adsDetail = config?.adsDetails?.find {
                it.adsType == AdsType.NATIVE_BANNER_AD.value && it.enableAds
            }

            // A null config also lands here, because the ?. chain makes adsDetail null.
            if (!IkmSdkUtils.checkHasLoadAds() || adsDetail == null) {
                container?.visibility = View.GONE
                listener?.onAdsLoadFail()
            } else {
                SDKTrackingController.trackingAllAds(
                    actionAds = ActionAdsName.NATIVE_BANNER,
                    status = StatusAdsResult.PRE_SHOW,
                    screenName = screenName,
                    actionWithAds = ActionWithAds.SHOW_ADS,
                    "unknown",
                    "",
                    null
                )
                // Tracking runs before this check, so a null container yields both a pre-show
                // event and a failure callback.
                if (container != null) {
                    // The caller's listener is not passed on, so within this method it only ever
                    // hears onAdsLoadFail. useDefaultStyle is forwarded as isReloading.
                    controller.getNativeAdsController()?.showNativeAds(
                        context = activity,
                        viewContain = container,
                        screenName = adsPlacement,
                        adsDetail = adsDetail,
                        trackingScreen = screenName,
                        callback = adsStyle,
                        layoutType = layoutType,
                        isReloading = useDefaultStyle,
                        isReloaded = false,
                        newSDKCustomListener = DtoNoopCallback
                    )
                } else {
                    listener?.onAdsLoadFail()
                }
            }
        } catch (bug: Exception) {
            // A null exception message is logged as the text "null" by toString.
            SdkLog.logDebugIfEnabled(bug.message.toString())
            container?.visibility = View.GONE
            listener?.onAdsLoadFail()
        }
    }
}
