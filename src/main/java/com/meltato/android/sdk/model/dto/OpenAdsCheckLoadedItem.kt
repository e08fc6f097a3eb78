/*
 * Load state of one open-ad unit: whether loading finished, whether it succeeded, and its
 * priority.
 */
package com.meltato.android.sdk.model.dto

class OpenAdsCheckLoadedItem(
    val openAdId: String,
    var isLoaded: Boolean,
    var isLoadedSuccess: Boolean,
    val priority: Int
)
