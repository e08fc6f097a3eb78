/*
 * Reports a purchase to the general billing listener, then to the purchase listener registered for
 * that product, which is removed afterwards.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingProcessor
import com.meltato.android.sdk.billing.dto.PurchaseInfo
import com.meltato.android.sdk.listener.SDKBillingPurchaseListener

fun BillingProcessor.purchaseSuccess(productId: String, purchaseInfo: PurchaseInfo) {
    this.billingListener?.onProductPurchased(productId, purchaseInfo)
    // Only the per-product part is guarded; an exception from onProductPurchased above still
    // propagates.
    runCatching {
        val sdkBillingPurchaseListener =
            this.sdkBillingListener.get(productId) as SDKBillingPurchaseListener?
        sdkBillingPurchaseListener?.onBillingSuccess(productId)
        this.sdkBillingListener.remove(productId) as SDKBillingPurchaseListener?
    }
}
