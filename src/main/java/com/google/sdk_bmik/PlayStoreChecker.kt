package com.google.sdk_bmik

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

/**
 * Utility class to check whether the Play Store billing service is available on the device.
 */
object PlayStoreChecker {

    /**
     * Returns true when at least one service answers the billing bind intent. Any exception from
     * the query counts as no service.
     */
    @JvmStatic
    fun hasBillingService(context: Context): Boolean {
        val pm: PackageManager = context.packageManager
        val billingServices: List<ResolveInfo> = try {
            val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            // Setting the package limits matches to services in com.android.vending.
            serviceIntent.setPackage("com.android.vending")
            pm.queryIntentServices(serviceIntent, 0)
        } catch (exception: Exception) {
            listOf()
        }
        return billingServices.isNotEmpty()
    }
}
