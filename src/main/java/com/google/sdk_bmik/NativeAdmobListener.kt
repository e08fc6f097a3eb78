/*
 * Listens to the AdMob native load for one floor and sends its load results to SDK tracking. User
 * interactions go to an optional AdActionListener. Both load outcomes log the time, the floor's
 * priority, the AdMob ad unit id resolved from the floor, and fixed native and AdMob labels. A
 * failure also logs the error message and code. A failure then runs the callback held in the
 * shared callbackRef and clears it. Because the callback sits in a Ref, the caller can set or
 * replace it after the listener is built.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

class NativeAdmobListener(
    private val loadStartTime: Long,
    private val floorDetail: AdsFloorDetail,
    private val callbackRef: Ref.ObjectRef<(() -> Unit)?>,
    private val listener: AdActionListener?,
    private val helper: BaseNativeAds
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
        // This is a debug log only; tracking happens in the call below.
        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob fetAdsParallel: onAdFailedToLoad=${floorDetail.priority},loadAdError=${loadAdError.message}")

        // Each pair becomes one tracking field. The time comes from IkmSdkUtils.minusLoadTime
        // applied to loadStartTime.
        SDKTrackingController.trackingAdLog(
            Pair(
                "time",
                IkmSdkUtils.minusLoadTime(loadStartTime).toString()
            ),
            Pair("priority", floorDetail.priority.toString()),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair(
                "message",
                loadAdError.message
            ),
            Pair(
                "errorCode",
                loadAdError.code.toString()
            ),
            Pair(
                "adUnitId",
                AdUnitIdResolver.resolveAdUnitId(
                    AdsName.AD_MOB,
                    floorDetail
                )
            ),
            Pair("adFormat", AdsType.NATIVE_AD.value),
            Pair("scriptName", AdsScriptName.NATIVE_ADMOB_NORMAL.value),
            Pair("adName", AdsName.AD_MOB.value)
        )
        // The callback is invoked and then cleared, so a repeated failure report does nothing
        // more.
        callbackRef.element?.invoke()
        callbackRef.element = null
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener?.onAdImpression(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        // A success logs the same fields without message and errorCode, and it leaves callbackRef
        // untouched.
        SDKTrackingController.trackingAdLog(
            Pair(
                "time",
                IkmSdkUtils.minusLoadTime(loadStartTime).toString()
            ),
            Pair("priority", floorDetail.priority.toString()),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair(
                "adUnitId",
                AdUnitIdResolver.resolveAdUnitId(
                    AdsName.AD_MOB,
                    floorDetail
                )
            ),
            Pair("adFormat", AdsType.NATIVE_AD.value),
            Pair("scriptName", AdsScriptName.NATIVE_ADMOB_NORMAL.value),
            Pair("adName", AdsName.AD_MOB.value)
        )
    }

    override fun onAdOpened() {
        super.onAdOpened()
        listener?.onAdOpened()
    }
}
