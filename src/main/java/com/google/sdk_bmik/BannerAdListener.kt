/*
 * Receives AppLovin MAX banner callbacks for one ad view and passes them on to the SDK's own
 * listeners. A successful load runs a one-shot callback held in a shared reference. Hide and click
 * events go to the show listener. A load or display failure is reported to the fail listener and
 * destroys the view. A load failure also marks the DTO as not loaded and logs a tracking event
 * that includes the elapsed load time.
 */
package com.google.sdk_bmik

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import kotlin.jvm.internal.Ref

/** Classe implémentant l'interface [MaxAdViewAdListener] de AppLovin. */
class BannerAdListener(
    private val adRef: Ref.ObjectRef<(() -> Unit)?>,
    private val showCallback: AdActionListener?,
    private val adView: MaxAdView,
    private val loadedAdsDto: BaseLoadedAdsDto,
    private val failCallback: AdLoadListener?,
    private val loadStartTime: Long,
    private val adDetail: AdsDetail
) : MaxAdViewAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
        // The pending callback is read, run once and then cleared, so a second onAdLoaded on the
        // same reference runs nothing.
        val cb = adRef.element
        cb?.invoke()
        adRef.element = null
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
        showCallback?.onAdClosed(false)
        AdsLogger.logDebugIfEnabled("banner ${AdsName.AD_MAX.value} onAdHidden")
        try {
            // Any throwable from destroy is swallowed so it does not escape the hide callback.
            adView.destroy()
        } catch (e: Throwable) {
        }
    }

    override fun onAdClicked(maxAd: MaxAd) {
        showCallback?.onAdClicked(false)
    }

    override fun onAdLoadFailed(s: String, maxError: MaxError) {
        // This is set first, so the DTO already reads as not loaded when the fail callback runs.
        loadedAdsDto.isLoaded = false
        AdsLogger.logDebugIfEnabled("banner ${AdsName.AD_MAX.value} onAdLoadFailed,${maxError.message}")
        failCallback?.onAdFailedToLoad(false)
        adView.destroy()
        // The time value is derived from loadStartTime by minusLoadTime, and priority is always
        // reported as 0.
        SDKTrackingController.trackingAdLog(
            Pair("time", IkmSdkUtils.minusLoadTime(loadStartTime).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", maxError.message),
            Pair("errorCode", "${maxError.code}"),
            Pair("adUnitId", adDetail.adUnitId(AdsName.AD_MAX.value)),
            Pair("adFormat", AdsType.BANNER_AD.value),
            Pair("scriptName", AdsScriptName.BANNER_MAX_NORMAL.value),
            Pair("adName", "${AdsName.AD_MAX.value}")
        )
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        // Unlike a load failure, a display failure leaves isLoaded alone and sends no tracking
        // event.
        failCallback?.onAdFailedToLoad(false)
        adView.destroy()
    }

    override fun onAdExpanded(maxAd: MaxAd) {
    }

    override fun onAdCollapsed(maxAd: MaxAd) {
    }
}
