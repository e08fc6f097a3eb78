package com.meltato.android.sdk.listener.keep

interface SDKIAPProductIDProvider {
    fun listProductIDsSubscription(): List<String>
    fun listProductIDsPurchase(): List<String>
    fun listProductIDsRemoveAd(): ArrayList<String>
}
