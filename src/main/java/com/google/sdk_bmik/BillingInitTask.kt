/*
 * Finishes billing setup: it restores purchase history on the default dispatcher and marks the
 * history task executed whatever the outcome. It reports a successful restore to the listener,
 * then always signals initialization last.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun billingInitTask(billingProcessor: BillingProcessor) {
    val isPurchaseHistoryRestored = withContext(Dispatchers.Default) {
        RestorePurchaseHistoryJob().restorePurchaseHistory(billingProcessor)
    }
    billingProcessor.isHistoryTaskExecuted = true
    if (isPurchaseHistoryRestored) {
        billingProcessor.setPurchaseHistoryRestored()
        billingProcessor.billingListener?.onPurchaseHistoryRestored()
    }
    billingProcessor.billingListener?.onBillingInitialized()
}
