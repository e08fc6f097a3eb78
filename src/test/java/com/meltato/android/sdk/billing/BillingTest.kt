package com.meltato.android.sdk.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.meltato.android.sdk.listener.SDKBillingListener
import com.meltato.android.sdk.utils.IkmSdkUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val helper = BillingHelper.getInstance()

    private fun waitFor(check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        assertTrue("condition not reached", check())
    }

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

    @After
    fun dropPurchases() = BillingClient.clearTestPurchases()

    @Test
    fun accountIsUnpaidUntilItOwnsARemoveAdsProductWhichThenHidesAds() {
        helper.initBilling(Robolectric.buildActivity(Activity::class.java).setup().get())
        waitFor { helper.mBillingProcess!!.isConnected() }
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
