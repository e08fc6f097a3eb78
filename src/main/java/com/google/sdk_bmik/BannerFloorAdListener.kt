/*
 * Listens to one AdMob banner load for a price-floor tier and forwards its events. Clicks, closes,
 * impressions and opens go to the given AdsListener. A load runs the shared cancel callback and
 * tells the loaded-ads holder's listener, while a failure runs the shared fail callback and logs
 * the error with the tier's priority and ad unit.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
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

/**
 * Callbacks and the loaded-ads holder sit in Ref.ObjectRef slots, so each event reads whatever
 * value the caller has set by then.
 */
class BannerFloorAdListener(
    val cancelCallback: Ref.ObjectRef<(() -> Unit)?>,
    val loadedAds: Ref.ObjectRef<BaseLoadedAdsDto?>,
    val floorDetail: AdsFloorDetail, val failCallback: Ref.ObjectRef<(() -> Unit)?>,
    val loadStartTime: Long, val listener: AdsListener?
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Every forwarded click, close and impression passes false.
        listener?.onAdClicked(false)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        listener?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob loadAdsCollapseNext: onAdFailedToLoad=${floorDetail.priority},loadAdError=${loadAdError.message}")
        // Clearing the slot after the call makes the fail callback run at most once, even if
        // failure is reported again.
        failCallback.element?.invoke()
        failCallback.element = null
        val adName = AdsName.AD_MOB
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to (floorDetail.adUnitId(adName.value)),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_FLOOR2.value,
            "adName" to adName.value
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Same run-once pattern for the cancel callback.
        cancelCallback.element?.invoke()
        cancelCallback.element = null
        // Load success goes through the holder's listener, not listener, with AD_MOB as the
        // network name and null as the second argument.
        loadedAds.element?.listener?.onAdLoaded(AdsName.AD_MOB.value,null)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        listener?.onAdOpened()
    }
}
