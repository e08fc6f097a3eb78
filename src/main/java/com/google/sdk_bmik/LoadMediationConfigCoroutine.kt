/*
 * Reads the stored max mediation config JSON and parses it into the holder's list. Any parse or
 * cast failure is captured in the returned Result.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope

internal fun loadMediationConfig(scope: CoroutineScope) = runCatching {
    AdsConfigHolder.maxMediationConfigs = SDKDataHolder.getObject(
        getStringPref("max_mediation_config", ""),
        object : TypeToken<List<MaxMediationConfig>>() {}.type
    ) as List<MaxMediationConfig>?
}
