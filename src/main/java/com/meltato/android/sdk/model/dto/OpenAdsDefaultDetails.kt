/*
 * Open-ad settings kept in their own table, adding a valid date and an ads name to the inherited
 * fields.
 */
package com.meltato.android.sdk.model.dto

import androidx.room.Entity

@Entity(tableName = "open_ads_default_dto")
class OpenAdsDefaultDetails(
    val validDate: String? = null,
    val adsName: String? = null
) : OpenAdsDetails()
