/*
 * Bridges a ConfigCallback to an SDK billing listener, passing on only the first product details
 * (null for a null or empty list) or the error string.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.dto.SdkProductDetails
import com.meltato.android.sdk.listener.SDKBillingDetailListener
import com.meltato.android.sdk.billing.ConfigCallback

class BillingDetailListenerAdapter(
    private val listener: SDKBillingDetailListener<SdkProductDetails>?
) : ConfigCallback<SdkProductDetails> {

    override fun onConfigKeys(keys: List<SdkProductDetails>?) {
        listener?.onSuccess(keys?.firstOrNull())
    }

    override fun onConfigKey(error: String) {
        listener?.onError(error)
    }
}
