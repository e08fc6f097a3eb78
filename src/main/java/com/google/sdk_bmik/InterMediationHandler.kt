package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.SdkMediationDto

class InterMediationHandler(
    private val mediationLoader: InterAdsController,
    private val context: Context
) : Function1<SdkMediationDto?, Unit> {
    /**
     * Does nothing when the DTO or its inter config is null. Otherwise it starts an Ad Manager
     * mediation interstitial load.
     */
    override fun invoke(it: SdkMediationDto?) {
        val inter = it?.inter
        if (inter != null) {
            mediationLoader.gamManager.loadMediationAd(context, inter)
        }
    }
}
