/*
 * Forwards a billing error code and throwable to the processor's listener when one is set;
 * exceptions from the listener propagate.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingProcessor

internal class BillingProcessorErrorNotifier internal constructor(private val billingProcessor: BillingProcessor, private val billingResponse: Int, private val throwable: Throwable) {
    fun notifyListener() {
        billingProcessor.billingListener?.onBillingError(billingResponse, throwable)
    }
}
