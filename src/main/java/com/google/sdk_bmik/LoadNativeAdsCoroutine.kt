/*
 * Suspendable one-shot that preloads a native ad for one ad id and placement. It looks up the
 * banner ad config in the controller's repository and takes the first detail whose type is native.
 * When that detail's network is AdMob or Ad Manager, it hands the detail to the native ads
 * controller. A missing detail, a failed checkHasLoadAds check, any other network or any exception
 * ends in onAdsLoadFail instead.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.utils.IkmSdkUtils

class LoadNativeAdsCoroutine(
    private val controller: SDKBaseController,
    private val adsId: String,
    private val activity: Activity,
    private val placement: String,
    private val listener: CustomSDKAdsListenerAdapter?,
) {

    suspend operator fun invoke() {
        try {
            val baseAds = controller.getAdsRepository()?.getBannerAds(adsId)
            // A repository entry of another type makes this cast throw, and the catch below turns
            // that into a load failure.
            val adsDetail = (baseAds as BannerAdsDto?)
                ?.adsDetails
                ?.firstOrNull { it.adsType == AdsType.NATIVE_AD.value }

            if (adsDetail == null || !IkmSdkUtils.checkHasLoadAds()) {
                listener?.onAdsLoadFail()
                return
            }

            when (adsDetail.adsNetwork) {
                AdsName.AD_MOB.value ->
                    controller.getNativeAdsController()?.preloadNativeAd(
                        activity, adsId, placement, adsDetail, listener
                    )
                AdsName.AD_MANAGER.value ->
                    controller.getNativeAdsController()?.preloadNativeAd(
                        activity, adsId, placement, adsDetail, listener
                    )
                else ->
                    listener?.onAdsLoadFail()
            }
        } catch (e: Exception) {
            val msg = e.message.toString()
            AdsLogger.logDebugIfEnabled(msg)
            listener?.onAdsLoadFail()
        }
    }

}
