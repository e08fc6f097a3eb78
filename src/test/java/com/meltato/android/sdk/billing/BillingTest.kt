package com.meltato.android.sdk.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.sdk_bmik.BillingPurchaseAction
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.ads.waitFor
import com.meltato.android.sdk.billing.dto.SdkProductDetails
import com.meltato.android.sdk.listener.SDKBillingDetailListener
import com.meltato.android.sdk.listener.SDKBillingPurchaseListener
import com.meltato.android.sdk.listener.SDKBillingListener
import com.meltato.android.sdk.utils.IkmSdkUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val helper = BillingHelper.getInstance()

    // The check the SDK runs after connecting and after each purchase: true when the account owns a product.
    private fun owned(): Boolean {
        var result: Boolean? = null
        helper.mBillingProcess!!.loadOwnedPurchasesFromGoogleAsync(null)
        shadowOf(Looper.getMainLooper()).idle()
        helper.checkIAP(object : SDKBillingListener {
            override fun onBillingSuccess() { result = true }
            override fun onBillingFail() { result = false }
        })
        waitFor { result != null }
        return result!!
    }

    private fun connect() = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        helper.initBilling(it)
        waitFor { helper.mBillingProcess!!.isConnected() }
    }

    private fun lifetime() = ProductDetails("lifetime_29_99", ProductDetails.OneTimePurchaseOfferDetails(29_990_000, "USD", "$29.99"))

    @After
    fun dropPurchases() {
        BillingClient.clearTestPurchases()
        if (helper.mBillingProcess?.isConnected() == true) owned()
    }

    @Test
    fun theAppsProductsLoadWithTheirPricesFromPlaysListing() {
        connect()
        val ids = SDKBaseApplication.instance!!.configIAPData()
        BillingClient.addTestProduct(lifetime())
        BillingClient.addTestProduct(ProductDetails("weekly_2_99", listOf(ProductDetails.SubscriptionOfferDetails("offer-w",
            listOf(ProductDetails.PricingPhase(2_990_000, "EUR", "2,99 €"))))))
        val found = mutableMapOf<String, SdkProductDetails?>()
        fun listener(key: String) = object : SDKBillingDetailListener<SdkProductDetails> {
            override fun onSuccess(result: SdkProductDetails?) { found[key] = result }
            override fun onError(message: String) { found[key] = SdkProductDetails(-1.0, message, null) }
        }
        ids.listProductIDsPurchase().forEach { helper.getPurchaseDetail(it, listener(it)) }
        ids.listProductIDsSubscription().forEach { helper.getSubscriptionDetail(it, listener(it)) }
        helper.getPurchaseDetail("weekly_2_99", listener("weekly as in-app"))
        waitFor { found.size == 3 }
        assertEquals(SdkProductDetails(29.99, "$29.99", "USD"), found["lifetime_29_99"])
        assertEquals(SdkProductDetails(2.99, "2,99 €", "EUR"), found["weekly_2_99"])
        assertNull(found["weekly as in-app"])
    }

    @Test
    fun purchaseFlowTheUserCompletesMakesABuyerAndAnUnlistedProductFailsAsUnavailable() {
        val activity = connect()
        val events = mutableListOf<String>()
        val listener = object : SDKBillingPurchaseListener {
            override fun onBillingSuccess(productId: String) { events += "success $productId" }
            override fun onBillingFail(productId: String, errorCode: Int) { events += "fail $productId $errorCode" }
            override fun onProductIsBilling(productId: String) { events += "billing $productId" }
        }
        // The purchase starts once the owned purchases are reloaded.
        val buy = { helper.mBillingProcess!!.loadOwnedPurchasesFromGoogleAsync(BillingPurchaseAction(helper, activity, "lifetime_29_99", listener)) }
        buy()
        waitFor { events.size == 2 }
        assertEquals(listOf("billing lifetime_29_99", "fail lifetime_29_99 4"), events)

        BillingClient.addTestProduct(lifetime())
        events.clear()
        buy()
        val paid = Purchase("""{"productId":"lifetime_29_99","orderId":"GPA.3","purchaseToken":"token-3"}""", "sig")
        waitFor { BillingClient.completeTestPurchase(BillingClient.ProductType.INAPP, paid) }
        assertEquals(listOf("billing lifetime_29_99"), events)
        assertTrue(IkmSdkUtils.checkHasShowAds())
        waitFor { events.size == 2 && !IkmSdkUtils.checkHasShowAds() }
        assertEquals(listOf("billing lifetime_29_99", "success lifetime_29_99"), events)
    }

    @Test
    fun restoreAtConnectionFindsAPurchaseTheAccountAlreadyOwns() {
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS,
            Purchase("""{"productId":"weekly_2_99","orderId":"GPA.4","purchaseToken":"token-4"}""", "sig"))
        helper.mBillingProcess = null
        connect()
        waitFor { helper.mBillingProcess!!.isPurchaseHistoryRestored && helper.mBillingProcess!!.isSubscribed("weekly_2_99") }
        assertTrue(owned())
        assertFalse(IkmSdkUtils.checkHasShowAds())
    }

    @Test
    fun accountIsUnpaidUntilItOwnsARemoveAdsProductWhichThenHidesAds() {
        connect()
        assertFalse(owned())
        assertTrue(IkmSdkUtils.checkHasShowAds())

        BillingClient.addTestPurchase(
            BillingClient.ProductType.INAPP,
            Purchase("""{"productId":"lifetime_29_99","orderId":"GPA.1","purchaseToken":"token-1"}""", "sig")
        )
        assertTrue(owned())
        assertEquals(listOf("lifetime_29_99"), helper.mBillingProcess!!.cachedProducts.keys.toList())
        assertFalse(IkmSdkUtils.checkHasShowAds())

        BillingClient.clearTestPurchases()
        assertFalse(owned())
        assertTrue(IkmSdkUtils.checkHasShowAds())
    }
}
