/*
 * Relays Google Ad Manager banner events. Clicks, closes and impressions go straight to the
 * optional AdsListener with false as the flag, and opens go there with no flag. A failed load runs
 * and clears the task in timeoutTaskRef, then logs a LOAD_FAIL tracking event. A successful load
 * runs and clears the task in timeoutRef, then notifies the listener stored on the record in
 * adRef. The Refs are shared with the code that built this listener, and any Ref left null is
 * skipped.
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

internal class BannerGamLoadListener(
    private val timeoutRef: Ref.ObjectRef<(() -> Unit)?>,
    private val adRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val floorDetail: AdsFloorDetail,
    private val timeoutTaskRef: Ref.ObjectRef<(() -> Unit)?>,
    private val loadStartTime: Long,
    private val callback: AdsListener?,
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        callback?.onAdClicked(false)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        callback?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerGam fetAdsParallel: onAdFailedToLoad=" + floorDetail.priority + ",loadAdError=" + loadAdError.message)
        // Clearing the Ref after the call keeps a second failure callback from running the same
        // task again.
        timeoutTaskRef.element?.invoke()
        timeoutTaskRef.element = null
        val adsNameValue = AdsName.AD_MANAGER
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to floorDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to floorDetail.adUnitId(adsNameValue.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMANAGER_FLOOR1.value,
            "adName" to adsNameValue.value,
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        callback?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // On success the other Ref's task is run and cleared instead. The loaded notice goes only
        // to the listener held by the record in adRef, not to callback.
        timeoutRef.element?.invoke()
        timeoutRef.element = null
        (adRef.element as BaseLoadedAdsDto?)?.listener?.onAdLoaded(AdsName.AD_MANAGER.value, null)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        callback?.onAdOpened()
    }
}
