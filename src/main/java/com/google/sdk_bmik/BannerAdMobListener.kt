/*
 * Google Mobile Ads listener for one AdMob banner load. It forwards click, close, impression and
 * open events to an optional AdActionListener and handles the load outcome. Both outcomes first
 * clear the loader's loading flag. The failure and load callbacks sit in Ref.ObjectRef holders
 * shared with the code that built this listener, so that code can swap or clear them before an
 * event arrives. Each callback is invoked and then set to null, so it runs at most once. A failure
 * also sends a tracking log with the error's message and code.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

class BannerAdMobListener(
    private val listener: AdActionListener?,
    private val loader: AdMobBannerManager,
    private val failCallback: Ref.ObjectRef<(() -> Unit)?>,
    private val loadStartTime: Long,
    private val adsDetail: AdsDetail,
    private val onLoadCallback: Ref.ObjectRef<(() -> Unit)?>,
    private val loadedAdsRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
) : AdListener() {

    override fun onAdClicked() {
        listener?.onAdClicked(false)
    }

    override fun onAdClosed() {
        listener?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.setAdsLoading(false)
        AdsLogger.logDebugIfEnabled(
            "BaseBannerAds BannerAdsMob : loadAds onAdFailedToLoad:$error"
        )
        failCallback.element?.invoke()
        failCallback.element = null
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to 0.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to error.message,
            "errorCode" to error.code.toString(),
            "adUnitId" to adsDetail.adUnitId(AdsName.AD_MOB.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_NORMAL.value,
            "adName" to AdsName.AD_MOB.value
        )
    }

    override fun onAdImpression() {
        listener?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        AdsLogger.logDebugIfEnabled(
            "BaseBannerAds BannerAdsMob : ${StatusAdsResult.LOADED}"
        )
        loader.setAdsLoading(false)
        onLoadCallback.element?.invoke()
        onLoadCallback.element = null
        // The loaded-ads holder is read when the event fires, so whatever DTO is stored there at
        // that moment gets the AD_MOB load notice, with null as the second argument.
        loadedAdsRef.element?.listener?.onAdLoaded(AdsName.AD_MOB.value, null)
    }

    override fun onAdOpened() {
        listener?.onAdOpened()
    }

}
