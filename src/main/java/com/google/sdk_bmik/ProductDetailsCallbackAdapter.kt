/*
 * Forwards billing config results to an optional listener. A result list becomes onSuccess with
 * only its first item, which is null when the list is null or empty, and an error string becomes
 * onError.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.dto.SdkProductDetails
import com.meltato.android.sdk.listener.SDKBillingDetailListener
import com.meltato.android.sdk.billing.ConfigCallback

/**
 * Adapts [ConfigCallback] to [SDKBillingDetailListener].
 */
internal class ProductDetailsCallbackAdapter(
    private val listener: SDKBillingDetailListener<SdkProductDetails>?
) : ConfigCallback<SdkProductDetails> {
    override fun onConfigKeys(data: List<SdkProductDetails>?) {
        listener?.let {
            val details = data?.firstOrNull()
            it.onSuccess(details)
        }
    }

    override fun onConfigKey(error: String) {
        listener?.onError(error)
    }
}
