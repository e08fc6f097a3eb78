/*
 * Adapts AdMob banner events to the SDK's own listeners and tracking. Impression, click, close and
 * open events go straight to the optional AdsListener, each passing false. Load and failure events
 * run one-shot callbacks held in Ref.ObjectRef boxes shared with the creator, so the creator can
 * set or replace them before the ad reports back.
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

class AdMobBannerListener(
    private val listener: AdsListener?,
    private val onFailCallback: Ref.ObjectRef<(() -> Unit)?>,
    private val startTime: Long,
    private val adsDetail: AdsDetail,
    private val onLoadCallback: Ref.ObjectRef<(() -> Unit)?>,
    private val adsDto: Ref.ObjectRef<BaseLoadedAdsDto?>
) : AdListener() {

    override fun onAdImpression() {
        listener?.onAdImpression(false)
    }

    override fun onAdClicked() {
        listener?.onAdClicked(false)
    }

    override fun onAdClosed() {
        listener?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadAndShowAds onAdFailedToLoad:${loadAdError.message}")
        // The callback is run and then cleared, so a second failure report does nothing until
        // something new is put in the shared box.
        onFailCallback.element?.invoke()
        onFailCallback.element = null
        // Each failure is tracked with its error code and message, the priority, a time value
        // computed from startTime, and fixed AdMob banner labels.
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(startTime).toString(),
            "priority" to adsDetail.priority.toString(),
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to adsDetail.adUnitId(AdsName.AD_MOB.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_DEFAULT.value,
            "adName" to AdsName.AD_MOB.value,
        )
    }

    override fun onAdLoaded() {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : ${StatusAdsResult.LOADED}")
        // Same run-once pattern as the failure path; after it, the listener held by the shared
        // dto, if there is one, is told that AdMob loaded.
        onLoadCallback.element?.invoke()
        onLoadCallback.element = null
        adsDto.element?.listener?.onAdLoaded(AdsName.AD_MOB.value, null)
    }

    override fun onAdOpened() {
        listener?.onAdOpened()
    }
}
