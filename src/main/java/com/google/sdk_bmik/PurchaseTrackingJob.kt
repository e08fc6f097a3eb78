/*
 * Reports a purchase to the SDK tracking controller, then asks the billing helper for product
 * details. run first checks the IAP config to see whether pId is a subscription. It then builds
 * event parameters, including the purchase token, which MessageSplitter may split into several
 * indexed parts, and sends PURCHASE_SDK_EVENT. Each stage runs in its own runCatching, so a
 * tracking failure does not stop the detail lookup.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.billing.BillingHelper
import com.meltato.android.sdk.billing.dto.PurchaseInfo
import com.meltato.android.sdk.model.dto.TrackingEventName
import com.meltato.android.sdk.tracking.SDKTrackingController

class PurchaseTrackingJob(
    private val billingHelper: BillingHelper,
    private val purchaseInfo: PurchaseInfo?,
    private val pId: String
) {
    fun run() {
        // False when the application instance or its config is null, so such purchases are tracked
        // as inapp.
        val isSubscription = SDKBaseApplication.instance?.configIAPData()?.listProductIDsSubscription()
            ?.contains(pId) ?: false
        runCatching {
            val params = mutableListOf<Pair<String, String>>()
            // A missing purchase token becomes an empty string before splitting.
            val purchaseToken = purchaseInfo?.purchaseData?.purchaseToken ?: ""
            val tokens = MessageSplitter.splitMessage(purchaseToken)
            // A token split into several parts is tracked under indexed keys
            if (tokens.size > 1) {
                tokens.forEachIndexed { index, token ->
                    runCatching {
                        params.add(Pair("purchaseToken_$index", token))
                    }
                }
            } else {
                // If splitMessage returns an empty list, first() throws and only the purchaseToken
                // entry is dropped.
                runCatching {
                    params.add(Pair("purchaseToken", tokens.first()))
                }
            }
            SDKTrackingController.customizeTracking(
                SDKBaseApplication.instance?.getContext(),
                TrackingEventName.PURCHASE_SDK_EVENT.value,
                *mutableListOf<Pair<String, String>>().apply {
                    add(Pair("product_id", pId))
                    add(Pair("orderId", purchaseInfo?.purchaseData?.orderId.orEmpty()))
                    add(
                        Pair(
                            "purchase_time",
                            (purchaseInfo?.purchaseData?.purchaseTime?.time ?: 0L).toString()
                        )
                    )
                    add(
                        Pair(
                            "product_type",
                            if (isSubscription) "subscription" else "inapp"
                        )
                    )
                    // Token entries come after the four fixed fields.
                    addAll(params)
                }.toTypedArray()
            )
        }
        runCatching {
            // Both lookups use the same listener type; subscriptions go to the subscription query,
            // all other products to the in-app one.
            if (isSubscription) {
                billingHelper.getSubscriptionDetail(
                    pId,
                    PurchaseDetailListener(pId, purchaseInfo)
                )
            } else {
                billingHelper.getPurchaseDetail(
                    pId,
                    PurchaseDetailListener(pId, purchaseInfo)
                )
            }
        }
    }
}
