/*
 * Wraps one BillingClient for the app: initialize builds it and opens the connection, and this
 * class is also the client's PurchasesUpdatedListener. Owned purchases are held in two maps keyed
 * by product id, cachedProducts and cachedSubscriptions. loadOwnedPurchasesFromGoogleAsync
 * refreshes them, starting with INAPP and passing a SubscriptionPurchaseLoader as the listener for
 * the next step. A purchase registers its listener in sdkBillingListener before the flow starts,
 * and the report methods launch on mBillingUiScope, so listeners run on the main thread.
 */
package com.meltato.android.sdk.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.ReplacementMode
import com.android.billingclient.api.ConsumeParams
import com.google.sdk_bmik.AdsEventCallback
import com.google.sdk_bmik.BillingConnectionListener
import com.google.sdk_bmik.BillingFailCoroutine
import com.google.sdk_bmik.BillingProcessorErrorNotifier
import com.google.sdk_bmik.BillingProcessorListener
import com.google.sdk_bmik.BillingPurchaseCallback
import com.google.sdk_bmik.BillingPurchaseHandler
import com.google.sdk_bmik.BillingPurchaseLauncher
import com.google.sdk_bmik.BillingReconnectAction
import com.google.sdk_bmik.LaunchBillingFlowCoroutine
import com.google.sdk_bmik.PurchaseReportListener
import com.google.sdk_bmik.RemoveBillingListenerCoroutine
import com.google.sdk_bmik.SkuDetailsCallbackWrapper
import com.google.sdk_bmik.SubscriptionPurchaseLoader
import com.meltato.android.sdk.billing.dto.PurchaseInfo
import com.meltato.android.sdk.billing.dto.SdkProductDetails
import com.meltato.android.sdk.listener.SDKBillingPurchaseListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Play Billing connection: owned purchases by product id, and purchase flows.
 */
class BillingProcessor(private val context: Context, var billingListener: SDKBillingHandler?) : PurchasesUpdatedListener {

    val mBillingUiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    var billingService: BillingClient? = null
    var reconnectMilliseconds = 2000L
    var isHistoryTaskExecuted = false
    var isPurchaseHistoryRestored = false
        /**
         * Only setPurchaseHistoryRestored changes this, and only to true.
         */
        private set
    /**
     * Keyed by product id. A later purchase of the same id replaces the earlier listener, and null
     * listeners are stored too.
     */
    val sdkBillingListener = HashMap<String, SDKBillingPurchaseListener?>()

    @JvmField
    val cachedProducts = HashMap<String, PurchaseInfo>()

    @JvmField
    val cachedSubscriptions = HashMap<String, PurchaseInfo>()

    /**
     * The same counter is given to each BillingConnectionListener, so its value carries over
     * across repeated initialize calls.
     */
    private val retryCount = Ref.IntRef()

    fun initialize() {
        if (billingService == null) {
            // The client is built only once. Later calls reuse it and only call startConnection
            // again.
            billingService = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        }
        billingService?.startConnection(BillingConnectionListener(this, retryCount))
    }

    /**
     * Returns false before initialize, since a null client never compares equal to true.
     */
    fun isConnected(): Boolean = billingService?.isReady == true

    fun retryBillingClientConnection() {
        mBillingUiScope.launch { BillingReconnectAction(this@BillingProcessor).run() }
    }

    fun setPurchaseHistoryRestored() {
        isPurchaseHistoryRestored = true
    }

    fun reportBillingError(errorCode: Int, error: Throwable) {
        mBillingUiScope.launch { BillingProcessorErrorNotifier(this@BillingProcessor, errorCode, error).notifyListener() }
    }

    fun reportPurchasesSuccess(listener: AdsEventCallback?) {
        // Launched on the main-thread scope, so the listener runs after this method has returned.
        mBillingUiScope.launch { listener?.onComplete() }
    }

    fun reportPurchasesError(errorCode: Int, listener: AdsEventCallback?) {
        mBillingUiScope.launch { listener?.onError(errorCode) }
    }

    fun reportSkuDetailsResponseCaller(products: List<SdkProductDetails>, listener: ConfigCallback<SdkProductDetails>) {
        mBillingUiScope.launch { listener.onConfigKeys(products) }
    }

    fun reportSkuDetailsErrorCaller(message: String, listener: ConfigCallback<SdkProductDetails>?) {
        // The message goes to onConfigKey, the single-value callback, not to an error callback.
        mBillingUiScope.launch { listener?.onConfigKey(message) }
    }

    /**
     * Replaces cache with the account's purchases of the type, then tells the listener.
     */
    fun loadPurchasesByTypeAsync(type: String, cache: HashMap<String, PurchaseInfo>, listener: AdsEventCallback?) {
        val service = billingService
        // A missing or not-ready client fails synchronously with SERVICE_DISCONNECTED and leaves
        // cache untouched.
        if (service == null || !service.isReady) {
            listener?.onError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            return
        }
        service.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // The cache is cleared only on OK, so a failed query keeps the old entries. A
                // purchase covering several products is stored under each id; for example,
                // products [a, b] give two keys for the same info.
                cache.clear()
                purchases.forEach { purchase -> purchase.products.forEach { cache[it] = purchase.toInfo() } }
                listener?.onComplete()
            } else {
                listener?.onError(result.responseCode)
            }
        }
    }

    fun loadOwnedPurchasesFromGoogleAsync(listener: AdsEventCallback?) {
        // One-time purchases fill cachedProducts first. The SubscriptionPurchaseLoader, built
        // around a BillingPurchaseCallback and a PurchaseReportListener over listener, receives
        // that result.
        loadPurchasesByTypeAsync(BillingClient.ProductType.INAPP, cachedProducts,
            SubscriptionPurchaseLoader(this, BillingPurchaseCallback(this, listener), PurchaseReportListener(this, listener)))
    }

    fun getPurchaseInfo(productId: String): PurchaseInfo? = cachedProducts[productId]

    fun getSubscriptionPurchaseInfo(productId: String): PurchaseInfo? = cachedSubscriptions[productId]

    /**
     * The products of the type that Play lists, with the response code of the query.
     */
    private fun queryProductDetailsAsync(productIds: List<String>, type: String, callback: (Int, List<ProductDetails>) -> Unit) {
        val service = billingService
        if (service == null || !service.isReady) {
            // The callback is called synchronously with an empty list, so callers handle this
            // through the same path as a query result.
            callback(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, emptyList())
            return
        }
        // Every id is queried with the same type, in one request for the whole list.
        val products = productIds.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        service.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, details ->
            callback(result.responseCode, details)
        }
    }

    /**
     * Price of the product as Play lists it: the first pricing phase of a subscription's first
     * offer, else the one-time offer; an error message when the query fails. Reported on the UI
     * scope.
     */
    fun getProductListingDetailsAsync(productId: String, type: String, listener: ConfigCallback<SdkProductDetails>) {
        val callback = SkuDetailsCallbackWrapper(listener, this)
        queryProductDetailsAsync(listOf(productId), type) { code, details ->
            if (code != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync callback.onConfigKey("product details of $productId: response code $code")
            callback.onConfigKeys(details.map {
                // The first pricing phase of the subscription's first offer wins over the one-time
                // offer, field by field. With neither, the price is 0.0 and the text and currency
                // are null.
                val phase = it.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                val offer = it.oneTimePurchaseOfferDetails
                // Play gives prices in micros, so dividing by 1,000,000.0 yields units; for
                // example, 1990000 becomes 1.99.
                SdkProductDetails((phase?.priceAmountMicros ?: offer?.priceAmountMicros ?: 0L) / 1_000_000.0,
                    phase?.formattedPrice ?: offer?.formattedPrice, phase?.priceCurrencyCode ?: offer?.priceCurrencyCode)
            })
        }
    }

    /**
     * Opens Play's purchase flow for the product: a one-time product when Play lists it as one,
     * else a subscription. The purchase fails with 101 when the query fails or Play lists neither.
     */
    fun purchase(activity: Activity, productId: String, listener: SDKBillingPurchaseListener?) {
        // The listener is stored and told the product is billing before the query, so it is
        // registered even when the query then fails.
        sdkBillingListener[productId] = listener
        listener?.onProductIsBilling(productId)
        queryProductDetailsAsync(listOf(productId), BillingClient.ProductType.INAPP) { code, details ->
            when {
                // Any INAPP details start the one-time flow. An OK query with no details tries
                // SUBS, and any other code runs BillingFailCoroutine on the main scope.
                details.isNotEmpty() -> LaunchBillingFlowCoroutine(details, this, activity, listener).run()
                code == BillingClient.BillingResponseCode.OK -> subscribe(activity, productId, listener)
                else -> mBillingUiScope.launch { BillingFailCoroutine(this@BillingProcessor, productId).invoke() }
            }
        }
    }

    private fun subscribe(activity: Activity, productId: String, listener: SDKBillingPurchaseListener?) {
        queryProductDetailsAsync(listOf(productId), BillingClient.ProductType.SUBS) { _, details ->
            if (details.isNotEmpty()) {
                // The replacement mode given to the launcher applies when Play treats the new
                // subscription as replacing an existing one.
                BillingPurchaseLauncher(details, this, productId, ReplacementMode.WITH_TIME_PRORATION, activity, listener).launch()
            } else {
                // The response code is ignored here: with no SUBS details,
                // RemoveBillingListenerCoroutine runs for the product on the main scope.
                mBillingUiScope.launch { RemoveBillingListenerCoroutine(this@BillingProcessor, productId)() }
            }
        }
    }

    fun handleItemAlreadyOwned(productId: String, listener: SDKBillingPurchaseListener?) {
        // Owned purchases are reloaded first, so BillingPurchaseHandler works from the current
        // caches.
        loadOwnedPurchasesFromGoogleAsync(BillingPurchaseHandler(this, productId, listener))
    }

    fun handleOwnedPurchaseTransaction(productId: String, listener: SDKBillingPurchaseListener?) {
        // The one-time cache is checked before subscriptions. With neither, the listener hears
        // ITEM_ALREADY_OWNED as a failure, and nothing is stored.
        val info = getPurchaseInfo(productId) ?: getSubscriptionPurchaseInfo(productId)
        if (info == null) {
            listener?.onBillingFail(productId, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
            return
        }
        sdkBillingListener[productId] = listener
        // The listener is stored first, then BillingProcessorListener reports the cached purchase
        // at once, without a reload.
        BillingProcessorListener(this, productId, info).onComplete()
    }

    /**
     * Play consumes the owned one-time product by its purchase token, which then leaves the owned
     * purchases; the listener gets Play's response code when it fails.
     */
    fun consumePurchaseAsync(productId: String, listener: AdsEventCallback?) {
        // A null client reports SERVICE_DISCONNECTED through the main scope and returns.
        val service = billingService ?: return reportPurchasesError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, listener)
        val token = getPurchaseInfo(productId)?.purchaseData?.purchaseToken.orEmpty()
        service.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build()) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // The product leaves cachedProducts only on OK, so after a failed consume it stays
                // cached as owned.
                cachedProducts.remove(productId)
                reportPurchasesSuccess(listener)
            } else {
                reportPurchasesError(result.responseCode, listener)
            }
        }
    }

    /**
     * A completed purchase is reported once the owned purchases are reloaded, so it is cached under
     * its type.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // Each product of each purchase triggers its own full reload. For example, one
            // purchase of two products reloads twice.
            purchases?.forEach { purchase ->
                val info = purchase.toInfo()
                purchase.products.forEach { loadOwnedPurchasesFromGoogleAsync(BillingProcessorListener(this, it, info)) }
            }
        } else {
            // Every non-OK code, including a user cancel, goes to reportBillingError, with Play's
            // debug message as the exception text.
            reportBillingError(result.responseCode, Exception(result.debugMessage))
        }
    }

    /**
     * Keeps Play's original purchase JSON and its signature.
     */
    private fun Purchase.toInfo() = PurchaseInfo(originalJson, signature)
}
