/*
 * Forwards a completed purchase, with its product id and optional details, to the billing helper's
 * listener.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingHelper
import com.meltato.android.sdk.billing.dto.PurchaseInfo

class BillingPurchaseNotifier(
    private val billingHelper: BillingHelper,
    private val purchaseInfo: PurchaseInfo?,
    private val productId: String,
) {
    fun notifyPurchased() {
        // Any exception thrown by the listener is swallowed here.
        runCatching {
            billingHelper.mListener?.onProductPurchased(
                productId,
                purchaseInfo
            )
        }
    }

}
