/*
 * An in-app product by id and type; stored purchases are matched on productId alone.
 */
package com.meltato.android.sdk.model.dto

data class SdkIapPackageDto(
    val productId: String = "",
    val type: String = ""
)
