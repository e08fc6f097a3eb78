/*
 * Listens for AdMob banner events for one floor of a floor-based load and passes them to shared
 * holders and listeners. The caller supplies mutable Ref holders for a timeout callback, a failure
 * callback and the loaded-ad DTO. A successful load runs and clears the timeout callback, then
 * notifies the DTO's listener. A failed load logs, runs and clears the failure callback, and
 * records a tracking entry. Click, close, open and impression events go to the optional action
 * listener.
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

class AdMobSequentBannerAdListener(
    val timeoutRef: Ref.ObjectRef<Function0<Unit>?>,
    val loadedAdRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
    val floorDetail: AdsFloorDetail,
    val onFailRef: Ref.ObjectRef<Function0<Unit>?>,
    val loadStartTime: Long,
    val listener: AdActionListener?
) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        // Runs the pending callback and then clears it. A second onAdLoaded through this same
        // holder finds null and does nothing.
        timeoutRef.element?.invoke()
        timeoutRef.element = null
        // loadedAdRef is read when the ad loads, not at construction, so the caller may fill it
        // after building this listener. If it is still null, nothing is forwarded.
        val baseLoadedAdsDto = loadedAdRef.element
        baseLoadedAdsDto?.listener?.onAdLoaded(AdsName.AD_MOB.value, null)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        AdsLogger.logDebugIfEnabled("BaseBannerAds BannerAdsMob fetAdsParallel: onAdFailedToLoad=" + floorDetail.priority + ",loadAdError=" + error.getMessage())
        // Uses the same run-then-clear pattern as the timeout holder, so later failures reported
        // through this holder do not call the callback again.
        onFailRef.element?.invoke()
        onFailRef.element = null
        // Elapsed time is measured from loadStartTime. The script name is always the AdMob banner
        // floor-2 value, whatever the floor's priority.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to error.message,
            "errorCode" to error.code.toString(),
            "adUnitId" to floorDetail.adUnitId(AdsName.AD_MOB.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_FLOOR2.value,
            "adName" to AdsName.AD_MOB.value
        )
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // Each interaction is forwarded only when a listener was given. Click, close and
        // impression all pass false.
        listener?.onAdClicked(false)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        listener?.onAdClosed(false)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        listener?.onAdOpened()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener?.onAdImpression(false)
    }
}
