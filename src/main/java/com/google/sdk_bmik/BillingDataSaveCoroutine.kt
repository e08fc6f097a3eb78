package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingHelper

// Tells the billing listener that the billing data was saved; failures are ignored.
internal suspend fun saveBillingData(helper: BillingHelper) {
    // Any throwable from the listener, cancellation included, is swallowed.
    try {
        helper.mListener?.onBillingDataSave(false)
    } catch (ex: Throwable) {
    }
}
