/*
 * Handles AdMob events for a collapsible banner. Click, close, impression and open events are
 * forwarded to the SDK listener with false. A load failure hands the same context, container, ad
 * unit, placement and details to the manager's regular banner path, then logs a LOAD_FAIL tracking
 * event. A successful load fires the two callbacks held in Ref objects shared with the caller,
 * clearing each one after it runs.
 */
package com.google.sdk_bmik

import android.content.Context
import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

// AdMob listener for the collapsible banner; on failure it falls back to a normal banner.
internal class BannerCollapsibleShowListener(
    private val eventListener: SecondaryBaseAdsListener,
    private val loader: AdMobBannerManager,
    private val context: Context,
    private val container: ViewGroup,
    private val adUnitId: String,
    private val placement: String,
    private val details: AdsDetail,
    private val floorCallback: AdLoadCallback,
    private val startTime: Long,
    private val loadedRef: Ref.ObjectRef<(() -> Unit)?>,
    private val secondRef: Ref.ObjectRef<(() -> Unit)?>,
) : AdListener() {
    override fun onAdClicked() {
        eventListener?.onAdClicked(false)
     }
    override fun onAdClosed() {
        eventListener?.onAdClosed(false)
     }
    /**
     * The fallback banner request is issued before the failure is tracked. A null reloadTime in
     * the details becomes 0L, and the floor callback is passed on to the fallback request.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : loadAndShowCollapsibleAds onAdFailedToLoad:$loadAdError")
        this.loader.showBannerAdWithListener(
            context = this.context,
            container = this.container,
            adUnitId = this.adUnitId,
            placement = this.placement,
            reloadTime = this.details.reloadTime ?: 0L,
            adDetails = this.details,
            adsListener = this.eventListener,
            floorCallback = this.floorCallback,
        )
        val adsName = AdsName.AD_MOB
        // Elapsed time comes from IkmSdkUtils.minusLoadTime on the start time. Priority is fixed
        // at "0" here, unlike the per-floor listener, and the ad unit is looked up in the details
        // by the AdMob name.
        SDKTrackingController.trackingAdLog(
            Pair("time", (IkmSdkUtils.minusLoadTime(this.startTime)).toString()),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", loadAdError.message),
            Pair("errorCode", (loadAdError.code).toString()),
            Pair("adUnitId", this.details.adUnitId(adsName.value)),
            Pair("adFormat", AdsType.BANNER_AD.value),
            Pair("scriptName", AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.value),
            Pair("adName", adsName.value),
        )
     }
    override fun onAdImpression() {
        eventListener?.onAdImpression(false)
     }
    override fun onAdLoaded() {
        // Runs the loaded callback, then clears the shared ref, so a later event reading the same
        // ref finds null and does not fire that callback again.
        this.loadedRef.element?.invoke()
        this.loadedRef.element = null
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob : ${StatusAdsResult.LOADED}")
        this.loadedRef.element?.invoke()
        this.loadedRef.element = null
        // The second shared callback runs after the loaded one and is cleared the same way.
        this.secondRef.element?.invoke()
        this.secondRef.element = null
    }
    override fun onAdOpened() {
        eventListener?.onAdOpened()
     }
}
