/*
 * Receives mediation settings, stores their app-open section in the caller's shared ref, and
 * starts an AdMob app-open load with the trimmed AdMob unit id, reporting to the given callback. A
 * missing or blank id ends the call after a debug log and leaves the manager's loading flag
 * untouched. Because the ref is shared, the caller sees the stored section even when no load
 * starts.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref

internal class AppOpenAdmobLoader(
    private val openRef: Ref.ObjectRef<SdkMediationDetail?>,
    private val loader: AppOpenAdmobManager,
    private val context: Context,
    private val request: AdRequest,
    private val listener: AdmobOpenAdLoadCallback,
) : Function1<SdkMediationDto?, Unit> {

    override fun invoke(dto: SdkMediationDto?) {
        loadAd(dto)
    }

    private fun loadAd(dto: SdkMediationDto?) {
        // This is written before the id check, so a null dto clears the shared ref to null.
        openRef.element = dto?.open
        val adUnitId = openRef.element?.adUnitId(AdsName.AD_MOB.value)
        if (adUnitId.isNullOrBlank()) {
            AdsLogger.logDebugIfEnabled("AppOpenAdmob loadMe data null")
            return
        }
        // The id was checked as non-blank above, so trimming leaves a non-empty id.
        val adsId = openRef.element?.adUnitId(AdsName.AD_MOB.value)?.trim() ?: ""
        AdsLogger.logDebugIfEnabled("AppOpenAdmob loadMe Will load ad,adsId=$adsId")
        // The loading flag is set just before the request, so it stays unset when the check above
        // returns early.
        loader.mediationLoading = true
        AppOpenAd.load(
            context,
            openRef.element?.adUnitId(AdsName.AD_MOB.value)?.trim() ?: "",
            request,
            listener
        )
    }
}
