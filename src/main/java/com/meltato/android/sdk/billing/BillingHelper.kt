/*
 * Lazily created singleton that owns the BillingProcessor and routes purchase checks, purchases
 * and product queries through it. initBilling must run first: while mBillingProcess is null,
 * purchase does nothing, the detail queries report an error, and reCheckIAP runs the check without
 * reloading. Checks run as coroutines on mBillingUiScope on the main thread, and billing events
 * come back through a BillingEventHandler that holds this helper.
 */
package com.meltato.android.sdk.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.google.sdk_bmik.BillingCheckCallback
import com.google.sdk_bmik.BillingDetailListenerAdapter
import com.google.sdk_bmik.BillingEventHandler
import com.google.sdk_bmik.BillingPurchaseAction
import com.google.sdk_bmik.BillingPurchaseListenerWrapper
import com.google.sdk_bmik.ExpiredPurchaseFinder
import com.google.sdk_bmik.PlayStoreChecker
import com.google.sdk_bmik.PurchaseTrackingJob
import com.google.sdk_bmik.billingPurchaseCheck
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.billing.dto.PurchaseInfo
import com.meltato.android.sdk.billing.dto.SdkProductDetails
import com.meltato.android.sdk.listener.SDKBillingDetailListener
import com.meltato.android.sdk.listener.SDKBillingListener
import com.meltato.android.sdk.listener.SDKBillingPurchaseListener
import com.meltato.android.sdk.model.dto.SdkIapPackageDto
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's purchases: the billing connection and the check of what the user owns.
 */
class BillingHelper private constructor() {

    companion object {
        private var instance: BillingHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): BillingHelper = instance ?: BillingHelper().also { instance = it }
    }

    @JvmField
    var mBillingProcess: BillingProcessor? = null

    var mListener: SDKBillingHandler? = null

    /**
     * reCheckIAP clears this before each reload.
     */
    var mFirstIapStatusListener: SDKBillingListener? = null

    val mBillingUiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Connects to Play Billing once, on a device whose Play Store offers the billing service.
     */
    fun initBilling(activity: Activity) {
        // Returns early once a processor exists, so repeat calls neither rebuild it nor reconnect.
        // The processor gets the application context rather than the activity.
        if (mBillingProcess != null || !PlayStoreChecker.hasBillingService(activity)) return
        mBillingProcess = BillingProcessor(activity.applicationContext, BillingEventHandler(this)).also {
            it.initialize()
        }
    }

    @JvmOverloads
    fun checkIAP(listener: SDKBillingListener?, runCheckHistory: Boolean = false) {
        // runCheckHistory defaults to false, and @JvmOverloads gives Java callers the one-argument
        // form.
        mBillingUiScope.launch { billingPurchaseCheck(this@BillingHelper, listener, runCheckHistory) }
    }

    /**
     * Reloads the owned purchases, then runs the purchase check whatever the reload's outcome.
     */
    fun reCheckIAP(listener: SDKBillingListener?, runCheckHistory: Boolean) {
        mFirstIapStatusListener = null
        // With no processor, the elvis runs checkIAP at once. Otherwise BillingCheckCallback
        // continues once the reload finishes.
        mBillingProcess?.loadOwnedPurchasesFromGoogleAsync(BillingCheckCallback(this, listener, runCheckHistory))
            ?: checkIAP(listener, runCheckHistory)
    }

    /**
     * Buys the product (one-time or subscription) once the owned purchases are reloaded.
     */
    fun purchase(activity: Activity, productId: String, listener: SDKBillingPurchaseListener?) {
        // With no processor the call is skipped, and the listener hears nothing.
        mBillingProcess?.loadOwnedPurchasesFromGoogleAsync(BillingPurchaseAction(this, activity, productId, listener))
    }

    /**
     * Buys a consumable one-time product: success is reported once Play has consumed it.
     */
    fun purchaseAndConsume(activity: Activity, productId: String, listener: SDKBillingPurchaseListener?) {
        purchase(activity, productId, BillingPurchaseListenerWrapper(listener, this))
    }

    /**
     * Products (subscription ids, then in-app ids) whose order matches an expired billing record
     * of the user.
     */
    suspend fun checkFailedPurchase(
        subscriptionIds: List<String>?,
        inAppIds: List<String>?
    ): ArrayList<SdkIapPackageDto> {
        // Null id lists become empty copies. The date format is fixed to a US locale, so parsing
        // does not depend on the device's language.
        return ExpiredPurchaseFinder(
            SDKBaseController.getInstance().getListUserBilling(),
            ArrayList(),
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US),
            ArrayList(inAppIds.orEmpty()),
            ArrayList(subscriptionIds.orEmpty()),
            this
        ).find()
    }

    /**
     * Groups thousands and keeps up to two decimals without trailing zeros, using the device
     * locale's separators. For example, 1234.5 gives "1,234.5" and 2.0 gives "2".
     */
    fun formatValue(value: Double): String = DecimalFormat("#,##0.##").format(value)

    fun trackingIAP(productId: String, purchase: PurchaseInfo?) {
        PurchaseTrackingJob(this, purchase, productId).run()
    }

    fun getSubscriptionDetail(productId: String, listener: SDKBillingDetailListener<SdkProductDetails>?) {
        // With no processor, the listener gets "billing not initialized" at once. Otherwise the
        // result comes back through BillingDetailListenerAdapter.
        mBillingProcess?.getProductListingDetailsAsync(productId, BillingClient.ProductType.SUBS, BillingDetailListenerAdapter(listener))
            ?: listener?.onError("billing not initialized")
    }

    fun getPurchaseDetail(productId: String, listener: SDKBillingDetailListener<SdkProductDetails>?) {
        // Same as getSubscriptionDetail, but queries one-time (INAPP) products.
        mBillingProcess?.getProductListingDetailsAsync(productId, BillingClient.ProductType.INAPP, BillingDetailListenerAdapter(listener))
            ?: listener?.onError("billing not initialized")
    }
}
