/*
 * Google Mobile Ads listener for a collapsible banner load that forwards click, close, impression
 * and open events to an optional AdsListener. The Ref holders are shared with the code that
 * started the load. On failure it runs and clears the timeout task, then logs the error. On
 * success it runs and clears the collapse timeout task and notifies the listener held by the
 * loaded-ad holder.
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
import com.google.sdk_bmik.AdsLogger.logDebugIfEnabled

class BannerCollapsibleAdListener(
    private val listener: AdsListener?,
    private val timeoutTask: Ref.ObjectRef<(() -> Unit)?>,
    private val loadStartTime: Long,
    private val adsDetail: AdsDetail,
    private val collapseTimeoutTask: Ref.ObjectRef<(() -> Unit)?>,
    private val loadedAd: Ref.ObjectRef<BaseLoadedAdsDto?>
) : AdListener() {
    override fun onAdClicked() {
        listener?.onAdClicked(false)
    }

    override fun onAdClosed() {
        listener?.onAdClosed(false)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadAdsCollapse onAdFailedToLoad:$loadAdError")
        // Running the task and then nulling it means it fires at most once through this listener;
        // any later callback finds null.
        timeoutTask.element?.invoke()
        timeoutTask.element = null
        SDKTrackingController.trackingAdLog(
            "time" to IkmSdkUtils.minusLoadTime(loadStartTime).toString(),
            "priority" to "0",
            "adStatus" to StatusAdsResult.LOAD_FAIL.value,
            "message" to loadAdError.message,
            "errorCode" to loadAdError.code.toString(),
            "adUnitId" to adsDetail.adUnitId(AdsName.AD_MOB.value),
            "adFormat" to AdsType.BANNER_AD.value,
            "scriptName" to AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.value,
            "adName" to AdsName.AD_MOB.value
        )
    }

    override fun onAdImpression() {
        listener?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        logDebugIfEnabled("BaseBannerAds BannerAdsMob loadAdsCollapse : ${StatusAdsResult.LOADED}")
        collapseTimeoutTask.element?.invoke()
        collapseTimeoutTask.element = null
        // Success goes to the loaded-ad holder's listener, not the constructor's; if the holder or
        // its listener is still null, nothing is reported.
        loadedAd.element?.listener?.onAdLoaded(AdsName.AD_MOB.value, null)
    }

    override fun onAdOpened() {
        listener?.onAdOpened()
    }
}
