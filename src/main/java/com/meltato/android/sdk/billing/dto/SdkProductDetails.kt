/*
 * Value holder for a product's numeric price, its display text and currency.
 */
package com.meltato.android.sdk.billing.dto

data class SdkProductDetails(
    val priceValue: Double,
    val priceText: String?,
    val currency: String?
)
