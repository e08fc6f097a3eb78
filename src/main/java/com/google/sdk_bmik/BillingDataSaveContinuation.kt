/*
 * Tells the helper's listener that billing data was saved, swallowing any exception.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingHelper

fun BillingHelper.saveBillingData() {
    runCatching {
        this.mListener?.onBillingDataSave(true)
    }
}
