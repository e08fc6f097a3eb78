/*
 * Reports failure code 101 to the listener registered for a purchase id, then unregisters that
 * listener, swallowing any error.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingProcessor

internal class RemoveBillingListenerCoroutine(
    private val billingProcessor: BillingProcessor,
    private val purchaseId: String
) {
    suspend operator fun invoke() {
        try {
            // If no listener is registered, nothing is notified, but the remove call still runs.
            billingProcessor.sdkBillingListener.get(purchaseId)
                ?.onBillingFail(purchaseId, 101)
            billingProcessor.sdkBillingListener.remove(purchaseId)
        } catch (e: Throwable) {
        }
    }
}
