/*
 * Returns the AWS MAX config list, reusing a timestamped value kept on the repository for up to
 * 240000 ms and otherwise parsing it from the stored preference string.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.google.gson.reflect.TypeToken

/**
 * Loader for AWS MAX ad config with caching.
 */
class AwsMaxConfigLoader(
    private val repository: AdsRepository
) {
    suspend fun getAwsMaxConfig(): List<IKAwsMaxConfigResponse>? {
        val now = System.currentTimeMillis()

        // The cache is a (timestamp, list) pair that is used only while it is younger than four
        // minutes and its list is non-null, so a null parse result forces a fresh parse on every
        // call.
        return if (now - repository.awsMaxConfigCache.first < 240000L && repository.awsMaxConfigCache.second != null) {
            SdkLog.logDebugIfEnabled("cache_cache getIKAwsMAXConfig:use cache")
            repository.awsMaxConfigCache.second
        } else {
            try {
                val data = SDKDataHolder.getObject(
                    getStringPref("map_cv_widget_config", ""),
                    object : TypeToken<List<IKAwsMaxConfigResponse>>() {}.type
                ) as? List<IKAwsMaxConfigResponse>

                // The pair is replaced only when parsing does not throw; on failure the earlier
                // pair, possibly stale, is what gets returned below.
                repository.awsMaxConfigCache = now to data
            } catch (_: Throwable) {
                // Ignore parse errors
            }
            repository.awsMaxConfigCache.second
        }
    }
}
