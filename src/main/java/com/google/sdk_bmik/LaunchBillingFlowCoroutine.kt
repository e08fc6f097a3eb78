/*
 * Starts a Play Billing purchase flow for the first product in a list of product details. The
 * details are wrapped into flow parameters and the flow is launched on the activity; only the
 * ITEM_ALREADY_OWNED response gets further handling here.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.ProductDetails
import com.meltato.android.sdk.billing.BillingProcessor
import com.meltato.android.sdk.listener.SDKBillingPurchaseListener

class LaunchBillingFlowCoroutine(
    private val productDetailsList: List<*>,
    private val billingProcessor: BillingProcessor,
    private val activity: Activity,
    private val listener: SDKBillingPurchaseListener?
) {
    fun run() {
        // Throws if the list is empty or its first element is not a ProductDetails.
        val productDetails = productDetailsList.first() as ProductDetails
        val productId = productDetails.productId
        // The offer token comes from the first subscription offer, and falls back to an empty
        // string when there is none.
        val productDetailsParamsList =
            listOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(
                        productDetails.subscriptionOfferDetails?.getOrNull(0)?.offerToken ?: ""
                    )
                    .build()
            )
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        // Null when the processor has no billing service; nothing further happens then.
        val responseCode =
            billingProcessor.billingService?.launchBillingFlow(activity, billingFlowParams)
                ?.responseCode
        if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingProcessor.handleItemAlreadyOwned(productId, listener)
        }
    }
}
