/*
 * Callbacks a billing component reports through: setup done, data saved or not, a product
 * purchased, history restored, or an error with a code.
 */
package com.meltato.android.sdk.billing

import com.meltato.android.sdk.billing.dto.PurchaseInfo

interface SDKBillingHandler {
    fun onBillingError(errorCode: Int, error: Throwable?)

    fun onBillingInitialized()

    fun onBillingDataSave(isSaved: Boolean)

    fun onProductPurchased(productId: String, purchase: PurchaseInfo?)

    fun onPurchaseHistoryRestored()
}
