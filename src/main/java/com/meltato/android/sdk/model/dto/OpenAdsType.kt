/*
 * Open-ad load modes: normal, parallel or one after another.
 */
package com.meltato.android.sdk.model.dto

enum class OpenAdsType(val value: String) {
    NORMAL("normal"),
    PARALLEL("parallel"),
    SEQUENTIALLY("sequentially")
}
