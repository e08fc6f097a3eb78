/*
 * Handles a loaded AdMob native ad. It destroys the ad previously held in the shared ref and
 * stores the new one in its place. It then wraps the new ad in a loaded-ads entry, adds that entry
 * to the owner's items and notifies the listener with false.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class NativeMediationLoader(
    private val previousAdRef: Ref.ObjectRef<NativeAd?>,
    private val owner: BaseNativeAds,
    private val mediationDetailContextRef: Ref.ObjectRef<SdkMediationDetail?>,
    private val callerListener: AdLoadCallback?
) : Function1<NativeAd, Unit> {
    override fun invoke(it: NativeAd) {
        previousAdRef.element?.destroy()

        AdsLogger.logDebugIfEnabled("BaseNativeAds NativeAdmob : loadMediationAds for native")
        previousAdRef.element = it
        val mediationDetail = mediationDetailContextRef.element
        // Uses the AdMob ad unit id of the current mediation detail, trimmed below, or an empty id
        // when no detail is set.
        val mediationId = mediationDetail?.adUnitId(AdsName.AD_MOB.value) ?: ""
        val dataInfo =
            BaseLoadedAdsDto(
                mediationId.trim(),
                isLoaded = true,
                it,
                mediationDetailContextRef.element?.priority ?: 0
            )
        // Example: priority 99 marks the entry "high"; priority 5, or a missing detail, which
        // gives 0, leaves adsTarget untouched.
        val isCc = mediationDetailContextRef.element?.priority == 99

        if (isCc) {
            dataInfo.adsTarget = "high"
        }

        dataInfo.adsName = "mediation"

        owner.items.add(dataInfo)

        callerListener?.onAdLoaded(false)
    }
}
