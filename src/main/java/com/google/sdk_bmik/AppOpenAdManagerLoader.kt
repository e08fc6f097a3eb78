/*
 * Loads an Ad Manager app-open ad from mediation config. When invoked, the loader stores the
 * config's open entry in a shared Ref, so other holders of that Ref see the latest entry. Only
 * when that entry has a non-blank AD_MANAGER unit id does it mark the AppOpenAdsManager as
 * loading. It then passes the trimmed id, the request and the load callback to AppOpenAd.load.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref

class AppOpenAdManagerLoader(
    private val openDtoRef: Ref.ObjectRef<SdkMediationDetail?>,
    private val loadListener: AppOpenAdsManager,
    private val context: Context,
    private val adRequest: AdRequest,
    private val adLoadListener: OpenAdLoadCallback
) : Function1<SdkMediationDto?, Unit> {
    override fun invoke(dto: SdkMediationDto?) {
        loadAd(dto)
    }

    fun loadAd(dto: SdkMediationDto?) {
        val openDtoRef = this.openDtoRef
        // The Ref is overwritten even when dto or its open entry is null, so a missing config
        // clears the previous entry.
        openDtoRef.element = dto?.open
        // Both checks together reject null and blank ids; for example, an id of spaces only logs
        // and skips the load.
        if (this.openDtoRef.element?.adUnitId(
                AdsName.AD_MANAGER.value
            ) != null && !this.openDtoRef.element?.adUnitId(
                AdsName.AD_MANAGER.value
            ).isNullOrBlank()
        ) {
            SdkLog.logDebugIfEnabled(
                "AppOpenADMANAGER loadMe Will load ad,adsId=" + (this.openDtoRef.element?.adUnitId(
                    AdsName.AD_MANAGER.value
                )?.trim() ?: "")
            )
            // Set before AppOpenAd.load starts; nothing in this class clears it again.
            loadListener.mediationLoading = true
            AppOpenAd.load(
                context,
                this.openDtoRef.element?.adUnitId(
                    AdsName.AD_MANAGER.value
                )?.trim() ?: "",
                adRequest,
                adLoadListener
            )
        } else {
            SdkLog.logDebugIfEnabled("AppOpenADMANAGER loadMe data null")
        }
    }
}
