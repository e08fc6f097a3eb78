/*
 * Handles a native AdMob ad that loaded for one price floor. It resolves the ad unit id for that
 * floor and wraps the ad, with the floor's priority, in a BaseLoadedAdsDto. It then adds that item
 * to the shared BaseNativeAds loader and notifies the floor callback. As a Function1 it can be
 * passed wherever a function taking the loaded NativeAd is expected.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.google.android.gms.ads.nativead.NativeAd
import com.google.sdk_bmik.AdsCallbackHelper.notifyAdLoaded
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

class AdMobNextFloorLoadedCallback(
    private val adsLoader: BaseNativeAds,
    private val floorDetail: AdsFloorDetail,
    sequentialCallback: FloorAdLoadCallback
) : Function1<NativeAd, Unit> {


    /**
     * The FloorAdLoadCallback is kept as its AdLoadCallback supertype, which is the type passed to
     * notifyAdLoaded.
     */
    private val callback: AdLoadCallback = sequentialCallback

    override fun invoke(unifiedNativeAd: NativeAd) {
        onNativeAdLoaded(unifiedNativeAd)
    }


        fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
            logDebugIfEnabled("BaseNativeAds NativeAdmob : ${StatusAdsResult.LOADED}")
            val adUnitId = AdUnitIdResolver.resolveAdUnitId(AdsName.AD_MOB, floorDetail)
            // The ad is stored in the loader, flagged true and tagged with floorDetail.priority,
            // before the callback is notified.
            adsLoader.addItem((BaseLoadedAdsDto(adUnitId, true, unifiedNativeAd, floorDetail.priority)))
            logDebugIfEnabled("BaseNativeAds NativeAdmob loadAdsNext onAdLoaded add ads priority=${floorDetail.priority}")
            logDebugIfEnabled("BaseNativeAds NativeAdmob loadAdsNext onAdLoaded priority=${floorDetail.priority}")
            notifyAdLoaded(callback)
        }
}
