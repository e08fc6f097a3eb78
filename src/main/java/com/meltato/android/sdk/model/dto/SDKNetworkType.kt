/*
 * Connection kinds that isInternetAvailable returns, each with a string code.
 */
package com.meltato.android.sdk.model.dto

enum class SDKNetworkType(val networkType: String) {
    TypeWifi("wifi"),
    TypeMobile("mobile"),
    TypeOther("other"),
    NotConnect("not_connect")
}
