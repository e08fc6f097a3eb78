/*
 * Stores the result of a bid request in shared holder fields: a success is kept with the time it
 * arrived, and a failure is kept as the error.
 */
package com.google.sdk_bmik

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse

class DtbBidResponseCallback : DTBAdCallback {
    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        AdsConfigHolder.bidResponse = Pair(System.currentTimeMillis(), dtbAdResponse)
    }

    override fun onFailure(adError: AdError) {
        AdsConfigHolder.bidError = adError
    }
}
