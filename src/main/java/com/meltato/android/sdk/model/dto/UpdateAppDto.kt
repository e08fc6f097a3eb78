/*
 * Update setting: a minimum version code, an optional direct link and a force flag.
 */
package com.meltato.android.sdk.model.dto

data class UpdateAppDto(
    val minVersionCode: Long = 0L,
    val directLink: String? = null,
    val forceUpdateApp: Boolean = false
)
