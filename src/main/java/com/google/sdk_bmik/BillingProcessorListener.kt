/*
 * Bridges an ads event callback to purchase completion: both completion and error launch a
 * coroutine in the processor's billing UI scope that records the purchase as successful.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingProcessor
import com.meltato.android.sdk.billing.dto.PurchaseInfo
import kotlinx.coroutines.launch

class BillingProcessorListener(
    private val processor: BillingProcessor,
    private val productId: String,
    private val purchaseInfo: PurchaseInfo
) : AdsEventCallback {
    override fun onComplete() {
        processor.mBillingUiScope.launch {
            processor.purchaseSuccess(
                productId,
                purchaseInfo
            )
        }
    }

    override fun onError(errorCode: Int) {
        processor.mBillingUiScope.launch {
            // This calls the package-level purchaseSuccess with the processor as an argument, not
            // the member that onComplete uses; errorCode is not read.
            purchaseSuccess(
                processor,
                productId,
                purchaseInfo
            )
        }
    }
}
