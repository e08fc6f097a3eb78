/*
 * Waits for a product-details lookup and turns its success into one PURCHASE_SDK_EVENT; the
 * product id and purchase are held from construction and joined with the details when onSuccess
 * runs.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.billing.dto.PurchaseInfo
import com.meltato.android.sdk.billing.dto.SdkProductDetails
import com.meltato.android.sdk.listener.SDKBillingDetailListener
import com.meltato.android.sdk.model.dto.TrackingEventName
import com.meltato.android.sdk.tracking.SDKTrackingController

/**
 * Completes the purchase tracking of productId with the price and currency of its details.
 * Missing details or an error track nothing more.
 */
class PurchaseDetailListener(
    private val productId: String,
    private val purchaseInfo: PurchaseInfo?
) : SDKBillingDetailListener<SdkProductDetails> {
    override fun onSuccess(result: SdkProductDetails?) {
        val details = result ?: return
        // A null purchaseInfo, purchaseData or currency becomes an empty string, so the event
        // always carries all four keys; price is priceValue through toString.
        SDKTrackingController.customizeTracking(
            SDKBaseApplication.context(),
            TrackingEventName.PURCHASE_SDK_EVENT.value,
            Pair("product_id", productId),
            Pair("orderId", purchaseInfo?.purchaseData?.orderId.orEmpty()),
            Pair("price", details.priceValue.toString()),
            Pair("currency", details.currency.orEmpty())
        )
    }

    override fun onError(message: String) {
    }
}
