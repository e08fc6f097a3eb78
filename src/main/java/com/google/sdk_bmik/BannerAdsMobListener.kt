/*
 * Relays AdMob banner events to the SDK's callbacks, the banner manager and ad tracking. Mutable
 * state is shared with the loader through Ref.ObjectRef holders. The loader can set the mediation
 * detail, the cancel and timeout actions and the loaded-ad record, and this listener reads or
 * clears them as events arrive. Click, close, impression and open events go straight to the
 * AdActionListener.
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
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

class BannerAdsMobListener(
    private val callback: AdActionListener?,
    private val bannerAds: AdMobBannerManager,
    private val cancelTask: Ref.ObjectRef<(() -> Unit)?>,
    private val loadStartTime: Long,
    private val mediationDetail: Ref.ObjectRef<SdkMediationDetail?>,
    private val loadTimeoutTask: Ref.ObjectRef<(() -> Unit)?>,
    private val loadedAds: Ref.ObjectRef<BaseLoadedAdsDto?>
) : AdListener() {
    override fun onAdClicked() {
        callback?.onAdClicked(false)
    }

    override fun onAdClosed() {
        callback?.onAdClosed(false)
    }

    /**
     * Clears the manager's other-ads loading state and runs the pending cancel action, then drops
     * it so it cannot run twice. It then logs a LOAD_FAIL entry with the elapsed time and the
     * AdMob unit id, or an empty string when no mediation detail was set.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        bannerAds.resetOtherAdsLoading()
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadMediationAds onAdFailedToLoad:$loadAdError")
        cancelTask.element?.invoke()
        cancelTask.element = null
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime)
                .toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to (mediationDetail.element?.adUnitId(AdsName.AD_MOB.value)
                ?: ""),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_MEDIATION.value,
            "adName" to AdsName.AD_MOB.value
        )
    }

    override fun onAdImpression() {
        callback?.onAdImpression(false)
    }

    /**
     * Runs and clears the timeout action so it cannot fire after success, then reports an AdMob
     * load to the listener of the stored loaded-ad record, if there is one.
     */
    override fun onAdLoaded() {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadMediationAds start onAdLoaded")
        bannerAds.otherAdsLoading = false
        loadTimeoutTask.element?.invoke()
        loadTimeoutTask.element = null
        loadedAds.element?.listener?.onAdLoaded(AdsName.AD_MOB.value, null)
    }

    override fun onAdOpened() {
        callback?.onAdOpened()
    }
}
