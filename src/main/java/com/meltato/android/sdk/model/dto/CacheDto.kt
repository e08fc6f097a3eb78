/*
 * Cache setting: a forced-update flag and a cache time that defaults to 0.
 */
package com.meltato.android.sdk.model.dto

data class CacheDto(
    val forgeUpdate: Boolean = false,
    val cacheTime: Long = 0L
)
