/*
 * Loads a native ad for one screen into a container supplied by the caller. It first logs a
 * pre-show event. It then reads the screen's banner config from the controller's repository and
 * picks the first detail whose type is native. Only an AdMob detail with a non-null container
 * reaches loadNativeBanner, which gets the listener as its callback. The other branches call
 * onAdsLoadFail instead, and some of them also hide the container.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils

suspend fun loadNativeAdCoroutine(
    screen: String,
    baseController: SDKBaseController,
    layoutCustomNativeAd: ViewGroup?,
    nativeAdsListener2: CustomSDKAdsListenerAdapter?,
    activity: Activity,
    configNative: AdsLayoutType
) {
    try {
        SDKTrackingController.trackingAllAds(
            ActionAdsName.NATIVE,
            StatusAdsResult.PRE_SHOW,
            screen,
            ActionWithAds.SHOW_ADS,
            "unknown",
            "",
            null
        )

        var adsDetail: AdsDetail? = null
        // The nullable cast admits a missing repository or config; in either case adsDetail stays
        // null and the check below ends the call.
        val bannerNative = baseController.getAdsRepository()?.getBannerAds(
            adsPlacement = screen
        ) as BannerAdsDto?
        if (bannerNative?.adsDetails != null) {
            adsDetail = bannerNative.adsDetails?.firstOrNull {
                it.adsType == AdsType.NATIVE_AD.value
            }
        }

        // Ends the call when checkHasLoadAds is false or the screen has no native detail; the
        // container is hidden before failure is reported.
        if (!IkmSdkUtils.checkHasLoadAds() || adsDetail == null) {
            layoutCustomNativeAd?.visibility = View.GONE
            nativeAdsListener2?.onAdsLoadFail()
            return
        }
        // A non-null container goes through the network switch and returns, so the lines after
        // this block run only when the container is null.
        layoutCustomNativeAd?.let {
            when (adsDetail.adsNetwork) {
                AdsName.AD_MOB.value -> {
                    baseController.getNativeAdsController()?.loadNativeBanner(
                        context = activity,
                        viewContain = layoutCustomNativeAd,
                        screenName = screen,
                        layoutType = configNative,
                        adsDetail = adsDetail,
                        callback = nativeAdsListener2,
                    )
                }
                else -> {
                    // Networks other than AdMob report failure but leave the container's
                    // visibility unchanged.
                    nativeAdsListener2?.onAdsLoadFail()
                }
            }
            return
        }
        layoutCustomNativeAd?.visibility = View.GONE
        nativeAdsListener2?.onAdsLoadFail()
    } catch (e: Exception) {
        SdkLog.logDebugIfEnabled(e.message.toString())
        layoutCustomNativeAd?.visibility = View.GONE
        nativeAdsListener2?.onAdsLoadFail()
    }
}
