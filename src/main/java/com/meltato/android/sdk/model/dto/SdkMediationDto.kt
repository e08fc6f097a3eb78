/*
 * Room row of mediation setup for banner, interstitial, open and reward ads.
 */
package com.meltato.android.sdk.model.dto

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "mediation_dto")
data class SdkMediationDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int = 0,
    val banner: SdkMediationDetail? = null,
    val inter: SdkMediationDetail? = null,
    val open: SdkMediationDetail? = null,
    val reward: SdkMediationDetail? = null
) {
    /**
     * Room skips this field, so a row read back from the table has native set to null.
     */
    @Ignore
    var native: SdkMediationDetail? = null
}
