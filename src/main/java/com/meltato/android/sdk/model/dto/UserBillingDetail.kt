/*
 * Room row of one billing order keyed by orderId, with its end date as text.
 */
package com.meltato.android.sdk.model.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_billing_ads_dto")
data class UserBillingDetail(
    @PrimaryKey val orderId: String? = null,
    val endDate: String? = null
)
