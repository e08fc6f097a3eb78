/*
 * Notifies the BillingHelper's listener that purchase history was restored; nothing happens when
 * no listener is set.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingHelper

class PurchaseHistoryRestoreCoroutine(
    private val billingHelper: BillingHelper
) {
    fun restore() {
        try {
            billingHelper.mListener?.onPurchaseHistoryRestored()
        } catch (e: Throwable) {
            // Listener failures are ignored
        }
    }
}
