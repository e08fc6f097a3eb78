package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope

/**
 * If the read or the cast throws, runCatching swallows it and the previous config stays in place.
 */
private fun loadMediationConfig(scope: CoroutineScope) = runCatching {
    MediationConfigHolder.mediationConfig = SDKDataHolder.getObject(
        MaxConfigStore.getStringPref("max_mediation_config", ""),
        object : TypeToken<List<SdkMediationDto>>() {}.type
    ) as List<SdkMediationDto>?
}
