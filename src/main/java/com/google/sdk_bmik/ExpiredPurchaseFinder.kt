/*
 * Matches billing records whose end date has passed against the order ids of local in-app and
 * subscription purchases, and adds a package entry for each matching SKU. It appends to the
 * packages list passed in and returns that same list, so entries already in it are kept.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.billing.BillingHelper
import com.meltato.android.sdk.model.dto.SdkIapPackageDto
import com.meltato.android.sdk.model.dto.UserBillingDetail
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

internal class ExpiredPurchaseFinder(
    private val userBillingDetails: List<UserBillingDetail>,
    private val packages: ArrayList<SdkIapPackageDto>,
    private val dateFormat: SimpleDateFormat,
    private val inAppSkus: ArrayList<String>,
    private val subscriptionSkus: ArrayList<String>,
    private val billingHelper: BillingHelper,
) {
    fun find(): ArrayList<SdkIapPackageDto> {
        for (detail in userBillingDetails) {
            try {
                // A date that fails to parse throws and is skipped by the catch below; a null
                // parse result also skips the record.
                val endDate = dateFormat.parse(detail.endDate) ?: continue
                // An end date equal to now counts as expired, because only a strictly later date
                // is excluded.
                if (!endDate.after(Date())) {
                    for (sku in inAppSkus) {
                        val orderId = billingHelper.mBillingProcess?.getPurchaseInfo(sku)
                            ?.purchaseData?.orderId
                        // If mBillingProcess or the purchase info is null, orderId is null and
                        // matches only when detail.orderId is also null; a SKU matching several
                        // expired records is added once per record.
                        if (orderId == detail.orderId) {
                            packages.add(SdkIapPackageDto(sku, "inapp"))
                        }
                    }
                    for (sku in subscriptionSkus) {
                        val orderId = billingHelper.mBillingProcess?.getSubscriptionPurchaseInfo(sku)
                            ?.purchaseData?.orderId
                        if (orderId == detail.orderId) {
                            packages.add(SdkIapPackageDto(sku, "subscription"))
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
        return packages
    }
}
