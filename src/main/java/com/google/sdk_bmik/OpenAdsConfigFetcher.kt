/*
 * Resolves the open-ads configuration by parsing the remote config string under "open_ads_config"
 * into OpenAdsDetails. If parsing gives nothing, it falls back to the repository's cached value,
 * and whatever it ends with is saved to the repository. The raw string and the parsed object go
 * into the two shared references. Failures outside the inner blocks come back as a failed Result.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.utils.IkmSdkUtils
import kotlin.jvm.internal.Ref

internal class OpenAdsConfigFetcher(
    private val controllerArg: CoreController,
    private val detailsHolder: Ref.ObjectRef<String?>,
    private val configHolder: Ref.ObjectRef<OpenAdsDetails?>,
) {
    suspend fun fetchOpenAdsConfig(): Result<Unit> {
        return runCatching {
            val repository = controllerArg.getAdsRepository()
            // The cached value is read before parsing, so it is ready as the fallback.
            val cachedConfig = repository?.cacheOpenAds()
            detailsHolder.element = controllerArg.mRemoteConfig?.getString("open_ads_config") ?: ""
            runCatching {
                configHolder.element =
                    SDKDataHolder.getObject(detailsHolder.element, OpenAdsDetails::class.java)
            }
            if (configHolder.element == null) {
                configHolder.element = cachedConfig
            } else {
                // Only a successfully parsed remote value updates the last-fetch time preference.
                setStringPref("last_time_get_remote_config_pf", IkmSdkUtils.getUTCTime())
            }
            if (configHolder.element != null) {
                runCatching {
                    controllerArg.getAdsRepository()?.saveOpenAdsDetails(configHolder.element!!)
                }
            }
        }
    }
}
