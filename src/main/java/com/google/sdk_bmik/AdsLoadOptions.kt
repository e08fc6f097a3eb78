package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsScriptName
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.google.android.gms.ads.AdRequest

/**
 * Wraps one attempt in AppOpenAdsManager's chain of app-open loads driven by a shared iterator,
 * as LoadRetryCallback does for AppOpenAdmobManager.
 */
class AdsLoadOptions(
    private val callbackAds: AdsLoadCallback?,
    private val onLoaded: (String) -> Unit,
    private val adsManager: AppOpenAdsManager,
    private val adsIterator: Iterator<OpenAdsItemDetails>,
    private val adRequest: AdRequest,
    private val placement: String,
    private val typeAds: String,
    private val timeStartLoad: Long,
    private val adsMethod: AdsScriptName,
    private val adsFrom: String
) : AdsLoadCallback {
    /**
     * The wrapped callback may be null. onLoaded is always invoked with "loaded", after it.
     */
    override fun onSuccess() {
        callbackAds?.onSuccess()
        onLoaded("loaded")
    }

    /**
     * The same iterator goes back into loadNextSequential, so the chain resumes after the units
     * already tried. The wrapped callback hears nothing on this failure.
     */
    override fun onFinish(isTimeout: Boolean) {
        adsManager.loadNextSequential(
            adsIterator, adRequest, callbackAds, placement, typeAds, timeStartLoad, adsMethod, onLoaded, 0, adsFrom
        )
    }
}
