/*
 * Parses the stored max_mediation_config preference as a list of MaxMediationConfig and stores it
 * in AdsConfigHolder; any thrown exception becomes a failed Result.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.google.gson.reflect.TypeToken

suspend fun loadMaxMediationConfig(): Result<Unit> =
    runCatching {
        AdsConfigHolder.maxMediationConfigs = SDKDataHolder
            .getObject(
                getStringPref("max_mediation_config", ""),
                object : TypeToken<List<MaxMediationConfig>>() {}.type
            ) as List<MaxMediationConfig>?
    }
