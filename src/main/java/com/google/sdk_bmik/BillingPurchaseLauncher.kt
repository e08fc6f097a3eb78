/*
 * Starts a Google Play Billing purchase flow for the first product in the list. If the billing
 * processor already holds a purchase with a token for the configured product ID, the flow becomes
 * a subscription replacement. The caller builds the launcher and calls launch; only the
 * already-owned result code gets further handling.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams
import com.android.billingclient.api.ProductDetails
import com.meltato.android.sdk.billing.BillingProcessor
import com.meltato.android.sdk.listener.SDKBillingPurchaseListener

class BillingPurchaseLauncher(
    private val products: List<ProductDetails>,
    private val billingProcessor: BillingProcessor,
    private val productId: String,
    private val replacementMode: Int,
    private val activity: Activity,
    private val purchaseListener: SDKBillingPurchaseListener?,
) {
    /**
     * The products list must not be empty, because first() throws NoSuchElementException
     * otherwise.
     */
    fun launch() {
        val productDetails = products.first()
        // The existing purchase is looked up by the constructor's productId, while the
        // already-owned handling below uses the ID read from the product details.
        val purchase = billingProcessor.getSubscriptionPurchaseInfo(productId)

        val productId = productDetails.productId
        val offerToken = productDetails.subscriptionOfferDetails?.getOrNull(0)?.offerToken ?: ""
        val productDetailsParamsList =
            listOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build(),
            )
        val builder = BillingFlowParams.newBuilder()
        // Subscription update params are added only when the existing purchase has a token;
        // otherwise a new purchase flow is launched and replacementMode is not used.
        purchase?.let { purchaseInfo ->
            purchaseInfo.purchaseData?.purchaseToken?.let { token ->
                builder.setSubscriptionUpdateParams(
                    SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(purchaseInfo.purchaseData?.purchaseToken ?: "")
                        .setSubscriptionReplacementMode(replacementMode)
                        .build(),
                )
            }
        }
        val billingFlowParams =
            builder
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        val billingResult =
            billingProcessor
                .billingService
                ?.launchBillingFlow(activity, billingFlowParams)
        // When the billing service or its result is null, this returns without telling the
        // listener.
        val responseCode = billingResult?.responseCode ?: return
        if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingProcessor.handleItemAlreadyOwned(productId, purchaseListener)
        }
    }
}
