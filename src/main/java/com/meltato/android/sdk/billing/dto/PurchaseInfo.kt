package com.meltato.android.sdk.billing.dto

import org.json.JSONObject
import java.util.Date

/** A Play purchase: its JSON as the store sent it, and the signature over that JSON. */
class PurchaseInfo(val responseData: String, val signature: String) {
    val purchaseData: PurchaseData? = runCatching {
        val json = JSONObject(responseData)
        PurchaseData(
            json.optString("orderId"),
            json.optString("purchaseToken"),
            Date(json.optLong("purchaseTime"))
        )
    }.getOrNull()
}
