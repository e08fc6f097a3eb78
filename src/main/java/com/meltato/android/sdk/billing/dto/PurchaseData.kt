/*
 * Value holder for a purchase's order id, token and time, each nullable.
 */
package com.meltato.android.sdk.billing.dto

import java.util.Date

data class PurchaseData(
    val orderId: String?,
    val purchaseToken: String?,
    val purchaseTime: Date?
)
