/*
 * Supplies whether in-app purchases are enabled, and product ID lists for subscriptions, purchases
 * and ad removal.
 */
package com.meltato.android.sdk.listener.keep

interface SDKIAPProductIDProvider {
    val enableIAPFunction: Boolean
    fun listProductIDsSubscription(): List<String>
    fun listProductIDsPurchase(): List<String>
    fun listProductIDsRemoveAd(): ArrayList<String>
}
