package com.meltato.android.sdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.sdk_bmik.SdkLog

/**
 * Tải quảng cáo banner cho placement.
 * 
 * Hàm này chọn loại quảng cáo (Banner, Native Banner, hoặc Native)
 * dựa trên bannerAdsType của dữ liệu quảng cáo lấy được cho placement.
 * 
 * @param placement Tên vị trí quảng cáo
 * @param container ViewGroup chứa quảng cáo banner
 * @param activity Activity context để hiển thị quảng cáo
 * @param adUnitId ID quảng cáo
 * @param bannerAdsLayoutType Kiểu layout của banner
 * @param sdkAdsListenerAdapter Callback để theo dõi sự kiện tải banner
 */
suspend fun SDKBaseController.loadBannerWithCoroutine(
    placement: String,
    container: ViewGroup,
    activity: Activity,
    adUnitId: String?,
    bannerAdsLayoutType: AdsLayoutType,
    sdkAdsListenerAdapter: CustomSDKAdsListenerAdapter?
) {
    try {
        val adsManager = getAdsRepository()
        val rcmBannerAdsData = adsManager?.getBannerAds(placement)
        // If ads may not load or the placement has no banner data, the whole container is hidden
        // and the listener gets onAdsLoadFail.
        if (IkmSdkUtils.checkHasLoadAds() && rcmBannerAdsData != null) {
            // Any of these lookups may return null when the container lacks the id. The visibility
            // change is then skipped and a null view is passed to the loader.
            val nativeBannerLayout =
                container.findViewById<ViewGroup?>(R.id.customBanner_nativeBanner)
            val bannerLayout = container.findViewById<ViewGroup?>(R.id.customBanner_banner)
            val nativeAdLayout = container.findViewById<ViewGroup?>(R.id.customBanner_nativeAds)
            // Exactly one child layout is made visible. Any bannerAdsType other than the two
            // native values falls back to a plain banner.
            when (rcmBannerAdsData.bannerAdsType) {
                AdsType.NATIVE_BANNER_AD.value -> {
                    nativeBannerLayout?.visibility = View.VISIBLE
                    bannerLayout?.visibility = View.GONE
                    nativeAdLayout?.visibility = View.GONE
                    loadNativeBannerAds(
                        activity = activity,
                        nativeBannerView = nativeBannerLayout,
                        placement = placement,
                        adUnitId = adUnitId,
                        layoutType = bannerAdsLayoutType,
                        cacheEnabled = true,
                        listener =
                        sdkAdsListenerAdapter,
                    )
                }

                AdsType.NATIVE_AD.value -> {
                    nativeAdLayout?.visibility = View.VISIBLE
                    nativeBannerLayout?.visibility = View.GONE
                    bannerLayout?.visibility = View.GONE
                    loadNativeAds(
                        activity = activity,
                        nativeAdsView = nativeAdLayout,
                        placement = placement,
                        adUnitId = adUnitId,
                        layoutType = bannerAdsLayoutType,
                        cacheEnabled = true,
                        listener = sdkAdsListenerAdapter
                    )
                }

                else -> {
                    bannerLayout?.visibility = View.VISIBLE
                    nativeBannerLayout?.visibility = View.GONE
                    nativeAdLayout?.visibility = View.GONE
                    loadBannerAds(
                        activity = activity,
                        bannerView = bannerLayout,
                        placement = placement,
                        adUnitId = adUnitId,
                        cacheEnabled = true,
                        listener = sdkAdsListenerAdapter
                    )
                }
            }
        } else {
            container.visibility = View.GONE
            sdkAdsListenerAdapter?.onAdsLoadFail()
        }
    } catch (ex: Exception) {
        SdkLog.logDebugIfEnabled(ex.message.toString())
        container.visibility = View.GONE
        sdkAdsListenerAdapter?.onAdsLoadFail()
    }

}
