/*
 * Handles a successful native ad load for one price floor. It resolves the AD_MANAGER ad unit for
 * that floor and stores the ad in the shared AdHelper, tagged with the floor's priority. Only then
 * does it notify the floor callback, so whatever the callback triggers can already find the ad in
 * the holder.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadedCallback(
    private val adsHolder: AdHelper,
    private val floorDetail: AdsFloorDetail,
    private val callback: FloorAdLoadCallback
) : (NativeAd) -> Unit {
    override operator fun invoke(unifiedNativeAd: NativeAd) {
        SdkLog.logDebugIfEnabled(
            "BaseNativeAds NativeGam : " + StatusAdsResult.LOADED
        )
        val adUnitId = AdUnitIdResolver.resolveAdUnitId(
            AdsName.AD_MANAGER,
            floorDetail
        )
        // The entry carries the resolved unit id, a true flag, the ad itself and the floor
        // priority; for a floor with priority 2 the stored item has priority 2.
        adsHolder.addItem(
            BaseLoadedAdsDto(
                adUnitId,
                true,
                unifiedNativeAd,
                floorDetail.priority
            )
        )
        SdkLog.logDebugIfEnabled(
            "BaseNativeAds NativeGam loadAdsNext onAdLoaded add ads priority=" + floorDetail.priority
        )
        SdkLog.logDebugIfEnabled(
            "BaseNativeAds NativeGam loadAdsNext onAdLoaded priority=" + floorDetail.priority
        )
        AdsCallbackHelper.notifyAdLoaded(callback)
    }
}
