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
import com.google.sdk_bmik.AdsEventCallback
import com.google.sdk_bmik.BillingConnectionListener
import com.google.sdk_bmik.BillingProcessorErrorNotifier
import com.google.sdk_bmik.BillingProcessorListener
import com.google.sdk_bmik.BillingReconnectAction
import com.google.sdk_bmik.ConfigCallback
import com.google.sdk_bmik.LaunchBillingFlowCoroutine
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
        private set
    val sdkBillingListener = HashMap<String, SDKBillingPurchaseListener?>()

    @JvmField
    val cachedProducts = HashMap<String, PurchaseInfo>()

    @JvmField
    val cachedSubscriptions = HashMap<String, PurchaseInfo>()

    private val retryCount = Ref.IntRef()

    fun initialize() {
        if (billingService == null) {
            billingService = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        }
        billingService?.startConnection(BillingConnectionListener(this, retryCount))
    }

    fun isConnected(): Boolean = billingService?.isReady == true

    fun retryBillingClientConnection() {
        mBillingUiScope.launch { BillingReconnectAction(this@BillingProcessor).run() }
    }

    fun setPurchaseHistoryRestored() {
        isPurchaseHistoryRestored = true
    }

    fun mapResponseCode(responseCode: Int): Int = responseCode

    fun reportBillingError(errorCode: Int, error: Throwable) {
        mBillingUiScope.launch { BillingProcessorErrorNotifier(this@BillingProcessor, errorCode, error).notifyListener() }
    }

    fun reportPurchasesSuccess(listener: AdsEventCallback?) {
        mBillingUiScope.launch { listener?.onComplete() }
    }

    fun reportPurchasesError(errorCode: Int, listener: AdsEventCallback?) {
        mBillingUiScope.launch { listener?.onError(errorCode) }
    }

    fun reportSkuDetailsResponseCaller(productIds: List<String>, listener: ConfigCallback) {
        mBillingUiScope.launch { listener.onConfigKeys(productIds) }
    }

    fun reportSkuDetailsErrorCaller(message: String, listener: ConfigCallback?) {
        mBillingUiScope.launch { listener?.onConfigKey(message) }
    }

    /**
     * Replaces cache with the account's purchases of the type.
     */
    fun loadPurchasesByTypeAsync(type: String, cache: HashMap<String, PurchaseInfo>, listener: AdsEventCallback?) {
        val service = billingService
        if (service == null || !service.isReady) {
            reportPurchasesError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, listener)
            return
        }
        service.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                cache.clear()
                purchases.forEach { purchase -> purchase.products.forEach { cache[it] = purchase.toInfo() } }
                reportPurchasesSuccess(listener)
            } else {
                reportPurchasesError(result.responseCode, listener)
            }
        }
    }

    fun loadOwnedPurchasesFromGoogleAsync(listener: AdsEventCallback?) {
        loadPurchasesByTypeAsync(BillingClient.ProductType.INAPP, cachedProducts, object : AdsEventCallback {
            override fun onComplete() {
                loadPurchasesByTypeAsync(BillingClient.ProductType.SUBS, cachedSubscriptions, listener)
            }

            override fun onError(i: Int) {
                reportPurchasesError(i, listener)
            }
        })
    }

    fun getPurchaseInfo(productId: String): PurchaseInfo? = cachedProducts[productId]

    fun getSubscriptionPurchaseInfo(productId: String): PurchaseInfo? = cachedSubscriptions[productId]

    fun isPurchased(productId: String): Boolean = cachedProducts.containsKey(productId)

    fun isSubscribed(productId: String): Boolean = cachedSubscriptions.containsKey(productId)

    /**
     * The products of the type that Play lists, with the response code of the query, on the UI
     * scope.
     */
    private fun queryProductDetailsAsync(productIds: List<String>, type: String, callback: (Int, List<ProductDetails>) -> Unit) {
        val service = billingService
        if (service == null || !service.isReady) {
            mBillingUiScope.launch { callback(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, emptyList()) }
            return
        }
        val products = productIds.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        service.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, details ->
            mBillingUiScope.launch { callback(result.responseCode, details) }
        }
    }

    /**
     * Price of the product as Play lists it: the first pricing phase of a subscription's first
     * offer, else the one-time offer; an error message when the query fails.
     */
    fun getProductListingDetailsAsync(productId: String, type: String, listener: com.meltato.android.sdk.billing.ConfigCallback<SdkProductDetails>) {
        queryProductDetailsAsync(listOf(productId), type) { code, details ->
            if (code != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync listener.onConfigKey("product details of $productId: response code $code")
            listener.onConfigKeys(details.map {
                val phase = it.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                val offer = it.oneTimePurchaseOfferDetails
                SdkProductDetails((phase?.priceAmountMicros ?: offer?.priceAmountMicros ?: 0L) / 1_000_000.0,
                    phase?.formattedPrice ?: offer?.formattedPrice, phase?.priceCurrencyCode ?: offer?.priceCurrencyCode)
            })
        }
    }

    /**
     * Opens Play's purchase flow for a one-time product; the flow ends as ITEM_UNAVAILABLE (4) when
     * Play does not list it, or with the query's error code.
     */
    fun purchase(activity: Activity, productId: String, listener: SDKBillingPurchaseListener?) {
        sdkBillingListener[productId] = listener
        listener?.onProductIsBilling(productId)
        queryProductDetailsAsync(listOf(productId), BillingClient.ProductType.INAPP) { code, details ->
            if (details.isNotEmpty()) {
                LaunchBillingFlowCoroutine(details, this, activity, listener).run()
            } else {
                sdkBillingListener.remove(productId)?.onBillingFail(productId, if (code == BillingClient.BillingResponseCode.OK) 4 else code)
            }
        }
    }

    fun handleItemAlreadyOwned(productId: String, listener: SDKBillingPurchaseListener?) {
        loadOwnedPurchasesFromGoogleAsync(object : AdsEventCallback {
            override fun onComplete() = handleOwnedPurchaseTransaction(productId, listener)

            override fun onError(i: Int) = handleOwnedPurchaseTransaction(productId, listener)
        })
    }

    fun handleOwnedPurchaseTransaction(productId: String, listener: SDKBillingPurchaseListener?) {
        val info = getPurchaseInfo(productId) ?: getSubscriptionPurchaseInfo(productId)
        if (info == null) {
            listener?.onBillingFail(productId, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
            return
        }
        sdkBillingListener[productId] = listener
        BillingProcessorListener(this, productId, info).onComplete()
    }

    /**
     * A one-time product is consumed locally by dropping it from the owned purchases; ITEM_NOT_OWNED
     * (8) when it is not owned.
     */
    fun consumePurchaseAsync(productId: String, listener: AdsEventCallback?) {
        if (cachedProducts.remove(productId) != null) reportPurchasesSuccess(listener) else reportPurchasesError(8, listener)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases?.forEach { purchase ->
                val info = purchase.toInfo()
                purchase.products.forEach {
                    cachedProducts[it] = info
                    BillingProcessorListener(this, it, info).onComplete()
                }
            }
        } else {
            reportBillingError(result.responseCode, Exception(result.debugMessage))
        }
    }

    private fun Purchase.toInfo() = PurchaseInfo(originalJson, signature)
}
