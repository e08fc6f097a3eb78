/*
 * Bid callback that records the latest DTB result in the shared AdsConfigHolder. A success is
 * stored paired with its arrival time in milliseconds, and a failure is stored as the error.
 */
package com.google.sdk_bmik

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse

class DtbBidCallback : DTBAdCallback {

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        AdsConfigHolder.dtbResponse = Pair(System.currentTimeMillis(), dtbAdResponse)
    }

    override fun onFailure(adError: AdError) {
        AdsConfigHolder.adError = adError
    }
}
