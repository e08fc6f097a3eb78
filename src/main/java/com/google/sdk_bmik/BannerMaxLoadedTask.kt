/*
 * Marks an AppLovin MAX banner record as loaded and registers it once in the banner list, stopping
 * the view's auto refresh when it does. It then tells the callback and logs a LOADED tracking
 * event with priority fixed at 0.
 */
package com.google.sdk_bmik

import com.applovin.mediation.ads.MaxAdView
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils

internal class BannerMaxLoadedTask(
    private val adData: BaseLoadedAdsDto,
    private val callback: AdLoadCallback?,
    private val loadStartTime: Long,
    private val adsDetail: AdsDetail,
    private val adsList: BaseBannerAds,
    private val maxAdView: MaxAdView,
) : Function0<Unit> {

    override fun invoke() {
        adData.isLoaded = true
        // The contains check keeps the record from being added twice, and auto refresh is stopped
        // only on the first add. Any exception thrown in this block is swallowed, so the callback
        // and tracking still run.
        kotlin.runCatching {
            if (!adsList.loadedAds.contains(adData)) {
                maxAdView.stopAutoRefresh()
                adsList.loadedAds.add(adData)
            }
        }
        callback?.onAdLoaded(false)
        val adsNameValue = AdsName.AD_MAX
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adsDetail.adUnitId(adsNameValue.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_MAX_NORMAL.value,
            "adName" to adsNameValue.value,
        )
    }
}
