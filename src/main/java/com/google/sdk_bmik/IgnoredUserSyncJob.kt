/*
 * Reads the "purchase_user_ignore" remote-config string, parses it as a JSON list of
 * UserBillingDetail and stores a non-empty result through the ads repository. A missing config
 * yields an empty string. Malformed or null JSON yields an empty list, so nothing is inserted. Any
 * other throwable, including one from the insert, is returned as Result.failure rather than
 * thrown.
 */
package com.google.sdk_bmik

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltato.android.sdk.model.dto.UserBillingDetail

internal class IgnoredUserSyncJob(
    private val controller: CoreController
) {

    suspend fun sync(): Result<Unit> {
        return try {
            val raw = controller.mRemoteConfig?.getString("purchase_user_ignore").orEmpty()
            val ignoredUserList = try {
                Gson().fromJson<ArrayList<UserBillingDetail>>(raw, object : TypeToken<ArrayList<UserBillingDetail>>() {}.type)
                    ?: arrayListOf()
            } catch (e: Exception) {
                arrayListOf()
            }
            if (ignoredUserList.isNotEmpty()) {
                controller.getAdsRepository()?.insertUserIgnore(ignoredUserList)
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
