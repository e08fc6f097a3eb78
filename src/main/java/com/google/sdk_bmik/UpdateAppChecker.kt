/*
 * Decides whether the running app is below the minimum version named in an update config JSON. The
 * config comes from the controller's updateAppConfig string, or from the update_app_config remote
 * entry when that string is blank. After a check, updateLinkRef and forceUpdateRef hold the parsed
 * link and force flag for callers to read.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.pm.PackageManager
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto
import com.meltato.android.sdk.model.dto.UpdateAppDto
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.gson.Gson

internal class UpdateAppChecker(
    private val coreController: CoreController,
    private val activity: Activity?,
) {
    var updateLinkRef: String? = null
    var forceUpdateRef: Boolean = false

    fun checkUpdateApp(): Boolean {
        return try {
            var updateApp = coreController.updateAppConfig
            try {
                if (updateApp.isBlank() == true) {
                    val configRemote =
                        coreController.remoteConfigData["update_app_config"] as? SdkRemoteConfigDto
                    val remote = configRemote?.string.orEmpty()
                    updateApp = remote
                }
            } catch (e: Throwable) {}

            if (updateApp.isBlank() != true) {
                // A parsing error here falls to the outer catch, which returns false.
                val updateDto = Gson().fromJson(updateApp, UpdateAppDto::class.java)
                updateLinkRef = updateDto.directLink
                try {
                    forceUpdateRef = updateDto.forceUpdateApp
                    val appId = activity ?: SDKBaseApplication.instance?.getContext()
                    val versionCode = IkmSdkUtils.getVersionApp(appId)
                    SdkLog.logDebugIfEnabled(
                        "CoreController_ minVersionCode:${updateDto.minVersionCode},versionApp:$versionCode"
                    )
                    // A version of 0 or less never triggers an update. For example, a
                    // minVersionCode of 12 against an app version of 10 returns true.
                    if (versionCode > 0L && updateDto.minVersionCode > versionCode) {
                        return true
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }

            SdkLog.logDebugIfEnabled("CoreController_ checkUpdateApp")
            // Reached when the config is blank, when the app is current, or when the version
            // lookup throws NameNotFoundException.
            false
        } catch (e: Exception) {
            SdkLog.logDebugIfEnabled("CoreController_ checkUpdateApp, error:${e.message}")
            false
        }
    }
}
