/*
 * Reports a collapsible AdMob banner as loaded: it calls the listener's onAdLoaded(false), then
 * logs a LOADED tracking event with priority 0, the time elapsed since loadStartTime and the unit
 * id from adsDetail.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils

class AdMobCollapsibleTracker(
    private val callback: AdLoadListener,
    private val loadStartTime: Long,
    private val adsDetail: AdsDetail
) : () -> Unit {

    override fun invoke() {
        // Unlike the floor callbacks, no result record is built or stored here; only notification
        // and logging happen.
        callback.onAdLoaded(false)
        
        SDKTrackingController.trackingAdLog(
            Pair(
                "time",
                IkmSdkUtils.minusLoadTime(loadStartTime).toString()
            ),
            Pair("priority", "0"),
            Pair("adStatus", StatusAdsResult.LOADED.value),
            Pair("adUnitId", adsDetail.adUnitId(AdsName.AD_MOB.value)),
            Pair("adFormat", AdsType.BANNER_AD.value),
            Pair(
                "scriptName",
                AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.value
            ),
            Pair("adName", AdsName.AD_MOB.value)
        )
    }
}
