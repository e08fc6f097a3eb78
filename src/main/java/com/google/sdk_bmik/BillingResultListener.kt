/*
 * Saves billing data on both success and failure by launching the work in the helper's billing UI
 * scope.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingHelper
import com.meltato.android.sdk.listener.SDKBillingListener
import kotlinx.coroutines.launch

class BillingResultListener(private val billingHelper: BillingHelper) :
    SDKBillingListener {
    override fun onBillingSuccess() {
        billingHelper.mBillingUiScope.launch {
            billingHelper.saveBillingData()
        }
    }

    override fun onBillingFail() {
        billingHelper.mBillingUiScope.launch {
            // Failure goes through the package-level saveBillingData function with the helper as
            // an argument, rather than the member call used on success.
            saveBillingData(billingHelper)
        }
    }
}
