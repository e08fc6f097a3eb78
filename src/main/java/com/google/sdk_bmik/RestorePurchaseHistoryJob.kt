/*
 * Starts an asynchronous load of owned purchases only when purchase history is not yet restored.
 * It returns true if it started the load and false otherwise.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingProcessor

class RestorePurchaseHistoryJob {

    fun restorePurchaseHistory(billingProcessor: BillingProcessor): Boolean {
        if (!billingProcessor.isPurchaseHistoryRestored) {
            billingProcessor.loadOwnedPurchasesFromGoogleAsync(null)
            return true
        }
        return false
    }

}
