/*
 * Wraps an optional product-details callback and hands results to the billing processor to report.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingProcessor
import com.meltato.android.sdk.billing.ConfigCallback
import com.meltato.android.sdk.billing.dto.SdkProductDetails

class SkuDetailsCallbackWrapper(private val listener: ConfigCallback<SdkProductDetails>?, private val processor: BillingProcessor) : ConfigCallback<SdkProductDetails> {
    override fun onConfigKeys(objects: List<SdkProductDetails>?) {
        // Product lists are forwarded only when both the list and the listener are non-null.
        objects?.takeIf { listener != null }?.let {
            processor.reportSkuDetailsResponseCaller(it, listener ?: return@let)
        }
    }

    override fun onConfigKey(string: String) {
        // Errors are forwarded even when the listener is null.
        processor.reportSkuDetailsErrorCaller(string, listener)
    }
}
