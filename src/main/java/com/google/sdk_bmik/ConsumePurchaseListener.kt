package com.google.sdk_bmik

import com.meltato.android.sdk.listener.SDKBillingPurchaseListener

/**
 * Reports a purchase to the listener once it has been consumed: success when the consume
 * completes, failure with the consume's error code otherwise.
 */
class ConsumePurchaseListener(
    private val productId: String,
    private val listener: SDKBillingPurchaseListener?
) : AdsEventCallback {
    override fun onComplete() {
        listener?.onBillingSuccess(productId)
    }

    override fun onError(i: Int) {
        listener?.onBillingFail(productId, i)
    }
}
