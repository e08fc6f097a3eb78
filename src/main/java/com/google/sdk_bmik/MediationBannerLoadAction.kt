/*
 * Runs when an AdMob mediation banner loads. It wraps the AdView in a cache entry, stores the
 * entry in the shared result Ref and the manager's loaded list, and notifies the listener. It then
 * logs a loaded tracking event with the elapsed load time.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

internal class MediationBannerLoadAction(
    private val manager: AdMobBannerManager,
    private val mediationDetail: Ref.ObjectRef<SdkMediationDetail?>,
    private val adView: AdView,
    private val listener: AdLoadListener?,
    private val loadStartTime: Long,
    private val adsResult: Ref.ObjectRef<BaseLoadedAdsDto?>
) : Function0<Unit> {
    override fun invoke() {
        // A missing detail or unit id yields an empty id, and the id is trimmed before caching.
        val adsId = (mediationDetail.element?.adUnitId(AdsName.AD_MOB.value) ?: "").trim()
        val adCache = BaseLoadedAdsDto(
            adsId,
            true,
            adView,
            mediationDetail.element?.priority ?: 0
        )
        // Priority 99 marks the entry as a high target; a missing detail defaults the priority to
        // 0.
        if (mediationDetail.element?.priority == 99) {
            adCache.adsTarget = "high"
        }
        adCache.adsName = "mediation"
        adsResult.element = adCache
        // The entry is added before the listener fires, so a listener reading the loaded list
        // already sees this ad.
        manager.getLoadedAds().add(adCache)
        listener?.onAdLoaded(false)

        val duration = IkmSdkUtils.minusLoadTime(loadStartTime).toString()
        val adUnitId = mediationDetail.element?.adUnitId(AdsName.AD_MOB.value) ?: ""
        // Tracking reports priority as the fixed string 0, whatever the detail's priority.
        SDKTrackingController.trackingAdLog(
            "time" to duration,
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOADED.value,
            "adUnitId" to adUnitId,
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_MEDIATION.value,
            "adName" to AdsName.AD_MOB.value
        )
    }
}
