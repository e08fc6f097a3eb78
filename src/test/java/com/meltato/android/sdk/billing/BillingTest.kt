/*
 * Exercises the SDK's billing helper under Robolectric, against products and purchases added
 * through BillingClient's test calls. Each test first runs connect(), which registers a Play
 * billing service on an activity, starts the helper, waits for the connection and the history
 * task, and then stops the coroutines the helper launched. dropPurchases runs before and after
 * every test: it clears the account's purchases and lets the connected helper re-read the empty
 * account. The helper is one shared instance, so its process and caches carry from test to test.
 * Each flow keeps the order connect, add products, purchase, complete, then wait for the listener.
 */
package com.meltato.android.sdk.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.ads.waitFor
import com.meltato.android.sdk.billing.dto.SdkProductDetails
import com.meltato.android.sdk.listener.SDKBillingDetailListener
import com.meltato.android.sdk.listener.SDKBillingPurchaseListener
import com.meltato.android.sdk.listener.SDKBillingListener
import com.meltato.android.sdk.utils.IkmSdkUtils
import kotlinx.coroutines.cancelChildren
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device's Play Store offers the billing service, as on a phone with Google Play. */
internal fun playStoreOffersBilling(context: Context) {
    // With a resolve entry for this action and package, the shadow package manager reports a
    // service for them, so looking up Play's billing service by this intent finds one.
    val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
    shadowOf(context.packageManager).addResolveInfoForIntent(bind,
        ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.android.vending"; name = "InAppBillingService" } })
}

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * getInstance hands back the SDK's shared helper, so a field one test sets, such as
     * mBillingProcess, is still set in the next test.
     */
    private val helper = BillingHelper.getInstance()

    // The check the SDK runs after connecting and after each purchase: the owned purchases reloaded, then
    // true when the account owns a product.
    private fun owned(): Boolean {
        // result stays null until one of the two callbacks fires, and waitFor polls until then, so
        // owned() blocks until the check has finished.
        var result: Boolean? = null
        helper.reCheckIAP(object : SDKBillingListener {
            override fun onBillingSuccess() { result = true }
            override fun onBillingFail() { result = false }
        }, false)
        waitFor { result != null }
        return result!!
    }

    // BillingHelper is one per JVM. The checks the SDK starts at connection wait up to 10 s for the remote config
    // before reading the owned purchases, then apply what they read: one outliving its test would read the next
    // test's purchases half-loaded and undo them. After connecting, and before and after each test, they are stopped.
    private fun stopBillingChecks() {
        // Idling the main looper first runs the work posted during the connection, so the
        // coroutines that work launches already exist and are among the children cancelled.
        shadowOf(Looper.getMainLooper()).idle()
        // cancelChildren cancels the running jobs but leaves the scope's own job active, so the
        // helper can still launch in that scope later in the test.
        helper.mBillingUiScope.coroutineContext.cancelChildren()
        // The safe calls cover a helper that has no process yet, as before the first connection or
        // after the restore test sets it to null.
        helper.mBillingProcess?.mBillingUiScope?.coroutineContext?.cancelChildren()
    }

    /**
     * setup() takes the activity through create, start and resume before billing starts on it, and
     * the activity is returned so tests can pass it to purchase calls.
     */
    private fun connect() = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        playStoreOffersBilling(it)
        helper.initBilling(it)
        // Both flags must be true before the checks are stopped, so the work begun at connection
        // has run before the test goes on.
        waitFor { helper.mBillingProcess!!.isConnected() && helper.mBillingProcess!!.isHistoryTaskExecuted }
        stopBillingChecks()
    }

    /**
     * Prices are in micros: 29_990_000 / 1_000_000 = 29.99, the price the first test expects in
     * SdkProductDetails.
     */
    private fun lifetime() = ProductDetails("lifetime_29_99", ProductDetails.OneTimePurchaseOfferDetails(29_990_000, "USD", "$29.99"))

    /**
     * A subscription with one offer of one pricing phase: 2_990_000 micros is 2.99, with the EUR
     * formatted price.
     */
    private fun weekly() = ProductDetails("weekly_2_99", listOf(ProductDetails.SubscriptionOfferDetails("offer-w",
        listOf(ProductDetails.PricingPhase(2_990_000, "EUR", "2,99 €")))))

    /**
     * Reads the analytics user property the SDK sets; the tests expect "remove_ads" once a
     * purchase or a restore has been applied.
     */
    private fun userType() = FirebaseAnalytics.getInstance(SDKBaseApplication.context()!!).userProperties["user_property_type"]

    @Before
    @After
    fun dropPurchases() {
        stopBillingChecks()
        BillingClient.clearTestPurchases()
        // owned() is called only when the process is connected; with the account emptied, the
        // re-check reloads no purchases.
        if (helper.mBillingProcess?.isConnected() == true) owned()
        // Stops the checks that owned() itself started, so none of them runs on into the next
        // test.
        stopBillingChecks()
    }

    @Test
    fun theAppsProductsLoadWithTheirPricesFromPlaysListing() {
        connect()
        // The app's configured product ids: each one is looked up as in-app or as a subscription,
        // according to the list it comes from.
        val ids = SDKBaseApplication.instance!!.configIAPData()
        BillingClient.addTestProduct(lifetime())
        BillingClient.addTestProduct(weekly())
        val found = mutableMapOf<String, SdkProductDetails?>()
        fun listener(key: String) = object : SDKBillingDetailListener<SdkProductDetails> {
            override fun onSuccess(result: SdkProductDetails?) { found[key] = result }
            // A failure is recorded as a -1.0 price carrying the message. It still counts toward
            // the three answers, and its text shows in the failing assertion.
            override fun onError(message: String) { found[key] = SdkProductDetails(-1.0, message, null) }
        }
        ids.listProductIDsPurchase().forEach { helper.getPurchaseDetail(it, listener(it)) }
        ids.listProductIDsSubscription().forEach { helper.getSubscriptionDetail(it, listener(it)) }
        // Asking for the subscription as an in-app product must answer onSuccess with null. The
        // key is still stored, so found.size counts it, and assertNull tells this apart from an
        // onError entry.
        helper.getPurchaseDetail("weekly_2_99", listener("weekly as in-app"))
        waitFor { found.size == 3 }
        assertEquals(SdkProductDetails(29.99, "$29.99", "USD"), found["lifetime_29_99"])
        assertEquals(SdkProductDetails(2.99, "2,99 €", "EUR"), found["weekly_2_99"])
        assertNull(found["weekly as in-app"])
    }

    @Test
    fun eitherProductBoughtThroughThePurchaseCallMakesABuyerAConsumableIsConsumedAndAnUnlistedOneFails() {
        val activity = connect()
        val events = mutableListOf<String>()
        val listener = object : SDKBillingPurchaseListener {
            override fun onBillingSuccess(productId: String) { events += "success $productId" }
            override fun onBillingFail(productId: String, errorCode: Int) { events += "fail $productId $errorCode" }
            override fun onProductIsBilling(productId: String) { events += "billing $productId" }
        }
        // Before any product is added, the purchase reports that billing started and then fails
        // with error code 101.
        helper.purchase(activity, "lifetime_29_99", listener)
        waitFor { events.size == 2 }
        assertEquals(listOf("billing lifetime_29_99", "fail lifetime_29_99 101"), events)

        // Each round buys one product with its own type and ends with the purchases cleared and
        // owned() false, so the next round starts from an account that owns nothing.
        for ((id, type) in listOf("lifetime_29_99" to BillingClient.ProductType.INAPP, "weekly_2_99" to BillingClient.ProductType.SUBS)) {
            BillingClient.addTestProduct(lifetime())
            BillingClient.addTestProduct(weekly())
            events.clear()
            helper.purchase(activity, id, listener)
            val paid = Purchase("""{"productId":"$id","orderId":"GPA.$id","purchaseToken":"token-$id"}""", "sig")
            // completeTestPurchase is retried until it returns true, once the flow started by
            // purchase() can be completed.
            waitFor { BillingClient.completeTestPurchase(type, paid) }
            // Right after completion ads are still on: the helper applies the purchase afterwards,
            // so the next wait needs both listener events and the ad flag off.
            assertTrue(IkmSdkUtils.checkHasShowAds())
            waitFor { events.size == 2 && !IkmSdkUtils.checkHasShowAds() }
            assertEquals(listOf("billing $id", "success $id"), events)
            assertEquals("remove_ads", userType())
            BillingClient.clearTestPurchases()
            // owned() reloads the owned purchases, so it reports false once they are cleared.
            assertFalse(owned())
        }

        // Play consumes what purchaseAndConsume bought, so the account can buy it again.
        BillingClient.addTestProduct(ProductDetails("coins_100", ProductDetails.OneTimePurchaseOfferDetails(990_000, "USD", "$0.99")))
        repeat(2) {
            events.clear()
            helper.purchaseAndConsume(activity, "coins_100", listener)
            // The order id and token take the round number (c0, c1), so the two purchases are
            // distinct.
            val paid = Purchase("""{"productId":"coins_100","orderId":"GPA.c$it","purchaseToken":"token-c$it"}""", "sig")
            waitFor { BillingClient.completeTestPurchase(BillingClient.ProductType.INAPP, paid) }
            waitFor { events.size == 2 }
            assertEquals(listOf("billing coins_100", "success coins_100"), events)
        }
    }

    @Test
    fun restoreAtConnectionFindsAPurchaseTheAccountAlreadyOwnsAndHidesAds() {
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS,
            Purchase("""{"productId":"weekly_2_99","orderId":"GPA.4","purchaseToken":"token-4"}""", "sig"))
        // With no process left by an earlier test, the process that connect() waits on is the one
        // this initBilling sets.
        helper.mBillingProcess = null
        connect()
        // connect() returns as soon as the connection and the history task are done, which can
        // come before the restore has cached the subscription, so this waits for both.
        waitFor { helper.mBillingProcess!!.isPurchaseHistoryRestored && helper.mBillingProcess!!.cachedSubscriptions.containsKey("weekly_2_99") }
        assertTrue(owned())
        assertFalse(IkmSdkUtils.checkHasShowAds())
        assertEquals("remove_ads", userType())
    }
}
