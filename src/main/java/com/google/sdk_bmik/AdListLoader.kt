package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.UserBillingDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries the user's billing details on the IO dispatcher and passes the resulting list to the callback.
 */
internal class AdListLoader(
    private val manager: CoreController,
    private val callback: ((List<UserBillingDetail>) -> Unit)?
) {
    suspend fun load() {
        val billingClient = manager.getAdsRepository()
        // A missing billing client and a null query result both yield an empty list, so a set
        // callback always receives a list.
        val listPurchase: List<UserBillingDetail> = if (billingClient == null) {
            arrayListOf()
        } else {
            withContext(Dispatchers.IO) { QueryUserBillingDetailsCoroutine(billingClient)() }
                ?: arrayListOf()
        }
        callback?.invoke(listPurchase)
    }
}
