package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingProcessor

class BillingFailCoroutine(
    private val billingProcessor: BillingProcessor,
    private val productId: String
) {
    suspend fun invoke() {
        // Notify the pending purchase listener of the failure, then drop it.
        try {
            // Code 101 is sent to this product's listener, which is then removed so it fires at
            // most once. Any failure here is swallowed.
            val sdkBillingListener = billingProcessor.sdkBillingListener[productId]
            sdkBillingListener?.onBillingFail(productId, 101)
            billingProcessor.sdkBillingListener.remove(productId)
        } catch (_: Throwable) {
        }
    }
}
