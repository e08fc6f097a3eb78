/*
 * Reads the "data_sdk_local" remote config string and updates the stored open-ads defaults from
 * it. Any thrown error is reported as a failed Result instead of being rethrown.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.google.gson.reflect.TypeToken

// Stores the open-default ads list given by the "data_sdk_local" remote config value;
// the value "empty" deletes the stored defaults and switches bmSdkLocal on instead.
internal suspend fun loadRemoteConfigOpenDefault(holder: CoreController): Result<Unit> {
    try {
        // A missing remote config object gives an empty string, which is not "empty" and so goes
        // down the parse path.
        val dataSdkLocal = holder.mRemoteConfig?.getString("data_sdk_local") ?: ""
        // The value is trimmed before comparing, so " empty " also clears the defaults.
        if (dataSdkLocal.trim() == "empty") {
            holder.getAdsRepository()?.deleteOpenAdsDefault()
            holder.bmSdkLocal = true
        } else {
            // A parse error, or a result that is not the expected list type, yields an empty list,
            // so nothing is written.
            val openDefaultList = try {
                SDKDataHolder.getObject(dataSdkLocal, object : TypeToken<ArrayList<OpenAdsDefaultDetails>>() {}.type)
                        as? ArrayList<OpenAdsDefaultDetails> ?: ArrayList()
            } catch (e: Exception) {
                ArrayList()
            }
            // The timestamp is saved only after a non-empty list has been handed to the
            // repository.
            if (openDefaultList.isNotEmpty()) {
                holder.getAdsRepository()?.insertOpenAdsDefault(openDefaultList)
                SdkPreferences.putLong(
                    "key_time_call_open_default",
                    System.currentTimeMillis(),
                )
                SdkLog.logDebugIfEnabled("CoreController_ remote config all insertOpen")
            }
        }
    } catch (e: Throwable) {
        return Result.failure(e)
    }
    return Result.success(Unit)
}
