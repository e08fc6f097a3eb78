package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingProcessor
import com.meltato.android.sdk.billing.dto.PurchaseInfo

// Reports a purchase to the billing handler, then to the product's own listener,
// which is removed afterwards; failures of the latter are ignored.
internal suspend fun purchaseSuccess(processor: BillingProcessor, productId: String, info: PurchaseInfo) {
    // Outside the try, so an exception here propagates and skips the per-product listener.
    processor.billingListener?.onProductPurchased(productId, info)
    try {
        // Removal follows the call, so a throwing listener stays registered.
        processor.sdkBillingListener[productId]?.onBillingSuccess(productId)
        processor.sdkBillingListener.remove(productId)
    } catch (ex: Throwable) {
    }
}
