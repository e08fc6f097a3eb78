/*
 * Records the result of an Amazon bid request in AdsConfigHolder: the error on failure, or the
 * response on success.
 */
package com.google.sdk_bmik

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse

class DtbCachedBidCallback : DTBAdCallback {
    override fun onFailure(adError: AdError) {
        AdsConfigHolder.amazonAdError = adError
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        // The pair's first value is the wall-clock time in millis when the response arrived.
        // Neither branch clears the value the other one sets.
        AdsConfigHolder.cachedAmazonResponse = Pair(System.currentTimeMillis(), dtbAdResponse)
    }
}
