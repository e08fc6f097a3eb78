/*
 * Listens to an AdMob banner loaded in parallel by floor and forwards click, close, impression and
 * open events to an optional AdsListener. Each override calls the base AdListener method first. A
 * failed load runs and clears the shared fail callback, then logs a LOAD_FAIL record with this
 * floor's priority and ad unit. A successful load runs and clears the shared timeout callback,
 * then notifies the listener stored in the loaded-ad holder. Holding the callbacks in
 * Ref.ObjectRef lets several parallel requests share them, and the first one to reach a callback
 * consumes it.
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

class BannerAdMobParallelListener(
    private val timeoutCallback: Ref.ObjectRef<(() -> Unit)?>,
    private val loadedAd: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val floorDetail: AdsFloorDetail,
    private val failCallback: Ref.ObjectRef<(() -> Unit)?>,
    private val startTime: Long,
    private val listener: AdsListener?
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        listener?.onAdClicked(false)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        listener?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        SdkLog.logDebugIfEnabled(
            "BaseBannerAds BannerAdsMob fetAdsParallel: onAdFailedToLoad=${floorDetail.priority},loadAdError=${loadAdError.message}",
        )
        // After this listener invokes the fail callback, it leaves the holder null, so a later
        // failure through the same holder does nothing.
        val fail = failCallback.element
        fail?.invoke()
        failCallback.element = null
        // The script name is always the FLOOR1 value, whatever priority this floor carries; only
        // the priority and the ad unit come from floorDetail.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to floorDetail.adUnitId(AdsName.AD_MOB.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_FLOOR1.value,
            "adName" to AdsName.AD_MOB.value
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Running and nulling the timeout callback before notifying means a second load success
        // through this holder cannot fire the callback again.
        val timeout = timeoutCallback.element
        timeout?.invoke()
        timeoutCallback.element = null
        // The loaded-ad holder may still be null here, and then the success is not reported to
        // anyone.
        loadedAd.element?.listener?.onAdLoaded(AdsName.AD_MOB.value, null)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        listener?.onAdOpened()
    }
}
