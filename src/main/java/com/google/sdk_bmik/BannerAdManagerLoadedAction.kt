/*
 * Zero-argument callback run when an Ad Manager banner finishes loading. It first tells the
 * AdLoadListener the ad loaded, passing false, and then sends one tracking log. That log holds the
 * time derived from startTime by IkmSdkUtils.minusLoadTime, priority 0, the LOADED status, the Ad
 * Manager ad unit from adsDetail, the banner format and the collapsible Ad Manager script name.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils

class BannerAdManagerLoadedAction(
    private val listener: AdLoadListener,
    private val startTime: Long,
    private val adsDetail: AdsDetail,
) : () -> Unit {

    override fun invoke() {
        listener.onAdLoaded(false)
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to 0.toString(),
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adsDetail.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMANAGER_COLLAPSIBLE.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }
}
