/*
 * Returns the repository's cached mediation config, refreshing it from the common file DAO once
 * the cache is older than five minutes or empty.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.SdkMediationDto

class MediationDtoFetcher(private val dataSource: AdsRepository) {

    fun fetch(): SdkMediationDto? {
        val now = System.currentTimeMillis()
        // The cached mediation config is reused for five minutes
        return if (now - (dataSource.mediationCache.first) < 300000L && dataSource.mediationCache.second != null) {
            SdkLog.logDebugIfEnabled("cache_cache getMediationDto:use cache")
            dataSource.mediationCache.second
        } else {
            // A null DAO result leaves the old pair in place, so an expired cached dto, or null,
            // is still returned.
            if (dataSource.commonFileDao.getMediationDto() != null) {
                dataSource.mediationCache =
                    Pair(now, dataSource.commonFileDao.getMediationDto())
            }
            dataSource.mediationCache.second
        }
    }

}
