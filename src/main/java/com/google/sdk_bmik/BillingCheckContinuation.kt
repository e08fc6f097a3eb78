/*
 * Has the billing helper check failed purchases, passing null for both arguments.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingHelper

class BillingCheckContinuation(private val helper: BillingHelper) {
    suspend fun checkPurchase() {
        helper.checkFailedPurchase(null, null)
    }
}
