/*
 * Implements SDKBillingHandler by turning billing events into calls on the shared BillingHelper.
 * Listener notifications run as coroutines on the helper's mBillingUiScope, while IAP status
 * checks are started directly from each callback.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingHelper
import com.meltato.android.sdk.billing.SDKBillingHandler
import com.meltato.android.sdk.billing.dto.PurchaseInfo
import kotlinx.coroutines.launch

class BillingEventHandler(
    private val billingHelper: BillingHelper
) : SDKBillingHandler {
    /**
     * Notifies listeners on the UI scope and still re-checks IAP status with the first-status
     * listener, so status is refreshed after an error as well.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        SdkLog.logErrorIfEnabled("BillingHelper:onBillingError,errorCode=$errorCode,error=${error?.message}")
        billingHelper.mBillingUiScope.launch {
            BillingErrorNotifier(billingHelper, errorCode, error).notifyListener()
        }
        billingHelper.reCheckIAP(billingHelper.mFirstIapStatusListener, true)
    }

    override fun onBillingInitialized() {
        billingHelper.reCheckIAP(billingHelper.mFirstIapStatusListener, true)
        // An exception thrown by the app's listener is swallowed so it cannot break the billing
        // callback.
        runCatching {
            billingHelper.mListener?.onBillingInitialized()
        }
    }

    override fun onBillingDataSave(isSaved: Boolean) {}

    override fun onProductPurchased(productId: String, purchase: PurchaseInfo?) {
        SdkLog.logDebugIfEnabled("BillingHelper:onProductPurchased,productId=$productId")
        billingHelper.checkIAP(BillingResultListener(billingHelper))
        billingHelper.trackingIAP(productId, purchase)
        billingHelper.mBillingUiScope.launch {
            BillingPurchaseNotifier(billingHelper, purchase, productId).notifyPurchased()
        }
    }

    override fun onPurchaseHistoryRestored() {
        SdkLog.logErrorIfEnabled("BillingHelper:onPurchaseHistoryRestored")
        billingHelper.mBillingUiScope.launch {
            PurchaseHistoryRestoreCoroutine(billingHelper).restore()
        }
        billingHelper.reCheckIAP(billingHelper.mFirstIapStatusListener, true)
    }
}
