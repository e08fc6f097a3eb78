/*
 * Per-product purchase outcome: success, failure with a code, or the onProductIsBilling notice.
 */
package com.meltato.android.sdk.listener

interface SDKBillingPurchaseListener {
    fun onBillingSuccess(productId: String)
    fun onBillingFail(productId: String, errorCode: Int)
    fun onProductIsBilling(productId: String)
}
