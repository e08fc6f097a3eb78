/*
 * Wraps a purchase listener. A success starts consumption of the product, while failure and
 * in-progress events go straight to the wrapped listener, which may be null.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingHelper
import com.meltato.android.sdk.listener.SDKBillingPurchaseListener

class BillingPurchaseListenerWrapper(
    private val listener: SDKBillingPurchaseListener?,
    private val helper: BillingHelper
) : SDKBillingPurchaseListener {
    override fun onBillingSuccess(productId: String) {
        // With no billing process on the helper, nothing is consumed, and the wrapped listener is
        // never told of the success.
        helper.mBillingProcess?.consumePurchaseAsync(productId, ConsumePurchaseListener(productId, listener))
    }

    override fun onBillingFail(productId: String, errorCode: Int) {
        listener?.onBillingFail(productId, errorCode)
    }

    override fun onProductIsBilling(productId: String) {
        listener?.onProductIsBilling(productId)
    }
}
