/*
 * Listens to one floor of a parallel banner load. User events go to the optional AdsListener with
 * false, after the base AdListener's own handling. A failure runs the shared callbackRef and logs
 * a LOAD_FAIL event tagged with this floor's priority. A success runs the callback in timeoutRef,
 * then notifies whatever loaded-ads object the shared ref holds at that moment, since the refs are
 * read at event time rather than captured at construction.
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

// AdMob listener for one floor of the parallel collapsible banner load.
internal class BannerParallelAdListener(
    private val timeoutRef: Ref.ObjectRef<(() -> Unit)?>,
    private val adLoadedRef: Ref.ObjectRef<BaseLoadedAdsDto?>,
    private val floorDetail: AdsFloorDetail,
    private val callbackRef: Ref.ObjectRef<(() -> Unit)?>,
    private val startTime: Long,
    private val listener: AdsListener?,
) : AdListener() {
    override fun onAdClicked() { super.onAdClicked()
        this.listener?.onAdClicked(false)
     }
    override fun onAdClosed() { super.onAdClosed()
        this.listener?.onAdClosed(false)
     }
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob fetAdsCollapseParallel: onAdFailedToLoad=${this.floorDetail.priority},loadAdError=${loadAdError.message}")
        // Clearing callbackRef after running it means a later event reading the same ref will not
        // fire it again.
        this.callbackRef.element?.invoke()
        this.callbackRef.element = null
        val adsName = AdsName.AD_MOB
        // The priority comes from this floor's details, while the script name is fixed to the
        // floor-1 value whichever floor failed.
        SDKTrackingController.trackingAdLog(
            Pair("time", (IkmSdkUtils.minusLoadTime(this.startTime)).toString()),
            Pair("priority", (this.floorDetail.priority).toString()),
            Pair("adStatus", StatusAdsResult.LOAD_FAIL.value),
            Pair("message", loadAdError.message),
            Pair("errorCode", (loadAdError.code).toString()),
            Pair("adUnitId", this.floorDetail.adUnitId(adsName.value)),
            Pair("adFormat", AdsType.BANNER_AD.value),
            Pair("scriptName", AdsScriptName.BANNER_ADMOB_FLOOR1.value),
            Pair("adName", adsName.value),
        )
     }
    override fun onAdImpression() { super.onAdImpression()
        this.listener?.onAdImpression(false)
     }
    override fun onAdLoaded() {
        super.onAdLoaded()
        // The callback in timeoutRef runs before the load notification and is cleared, so this
        // listener will not fire it a second time.
        this.timeoutRef.element?.invoke()
        this.timeoutRef.element = null
        // When the ref holds no loaded-ads object, no load notification is sent. Otherwise its
        // listener receives the AdMob name with null as the second argument.
        val loadedAds = this.adLoadedRef.element
        if (loadedAds != null) {
            val onAdLoaded = loadedAds.listener
            onAdLoaded?.onAdLoaded(AdsName.AD_MOB.value, null)
        }
    }
    override fun onAdOpened() { super.onAdOpened()
        this.listener?.onAdOpened()
     }
}
