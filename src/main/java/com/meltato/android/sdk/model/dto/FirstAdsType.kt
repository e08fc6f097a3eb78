/*
 * Kinds of first ad; only the open ad is defined.
 */
package com.meltato.android.sdk.model.dto

enum class FirstAdsType(val value: String) {
    OPEN_AD("open")
}
