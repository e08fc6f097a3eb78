/*
 * Listens to one ad manager banner request in a floor sequence and forwards click, close,
 * impression and open events to an optional listener with false as their flag. The caller shares
 * three refs with it: a pending success callback, the timeoutRunnable callback and the loaded-ads
 * holder. On load, it fires and clears the success callback and then tells the holder's listener.
 * On failure, it fires and clears timeoutRunnable and logs a tracking record for this floor.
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
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

class GamSequentBannerAdListener(
    val currentRequestStatus: Ref.ObjectRef<(() -> Unit)?>,
    val adsBase: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val it: AdsFloorDetail,
    val timeoutRunnable: Ref.ObjectRef<(() -> Unit)?>,
    private val time: Long,
    private val adEventListener: AdActionListener?,
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        adEventListener?.onAdClicked(false)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        adEventListener?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        logDebugIfEnabled("BaseBannerAds BannerGam fetAdsParallel: onAdFailedToLoad=${it.priority},loadAdError=${loadAdError.message}")
        (timeoutRunnable.element as? Function0<Unit>)?.invoke()
        timeoutRunnable.element = null
        // Elapsed time is counted from the construction-time value, and priority and ad unit come
        // from this floor's detail.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(time).toString(),
            "priority" to it.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to it.adUnitId(AdsName.AD_MANAGER.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMANAGER_FLOOR2.value,
            "adName" to AdsName.AD_MANAGER.value
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        adEventListener?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        (currentRequestStatus.element as? Function0<Unit>)?.invoke()
        // Cleared so that a repeated load event does not run it again.
        currentRequestStatus.element = null
        (adsBase.element as? BaseLoadedAdsDto)?.listener?.onAdLoaded(
            AdsName.AD_MANAGER.value,
            null
        )
    }

    override fun onAdOpened() {
        super.onAdOpened()
        adEventListener?.onAdOpened()
    }
}
