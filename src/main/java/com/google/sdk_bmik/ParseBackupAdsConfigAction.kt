/*
 * Reads the backup full-ads config from remote config and, only when it parses with a non-blank ad
 * unit and network, stores the object on the controller and persists the raw string.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.BackUpAdsDto

class ParseBackupAdsConfigAction(private val manager: CoreController) {
    fun parseBackupAds(): Result<Unit> = runCatching {
        val backupConfig = manager.mRemoteConfig?.getString("backup_full_ads_config").orEmpty()
        val obj = try { SDKDataHolder.getObject(backupConfig, BackUpAdsDto::class.java) } catch (e: Exception) { null }
        if (obj == null || obj.adUnitId("").isNullOrBlank() || obj.adsNetwork.isNullOrBlank()) return@runCatching
        manager.adsConfigFullBackup = obj
        setBackupFullAdsDto(backupConfig)
    }
}
