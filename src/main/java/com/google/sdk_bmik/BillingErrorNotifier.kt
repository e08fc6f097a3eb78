/*
 * Forwards a billing error code and cause to the helper's listener, if one is set, and swallows
 * anything the listener throws.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingHelper

internal class BillingErrorNotifier internal constructor(private val billingHelper: BillingHelper, private val responseCode: Int, private val cause: Throwable?) {
    fun notifyListener() {
        try {
            billingHelper.mListener?.onBillingError(responseCode, cause)
        } catch (e: Throwable) {
        }
    }
}
