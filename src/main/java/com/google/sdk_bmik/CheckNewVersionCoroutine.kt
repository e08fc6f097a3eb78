/*
 * Decides whether the running app must be updated. It reads an update config JSON, preferring the
 * controller's updateAppConfig and falling back to the remote-config entry, then compares its
 * minVersionCode with the installed version code. Any exception yields false.
 */
package com.google.sdk_bmik

import android.content.pm.PackageManager
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto
import com.meltato.android.sdk.model.dto.UpdateAppDto
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.gson.Gson

class CheckNewVersionCoroutine(private val controller: CoreController) {

    suspend operator fun invoke(): Boolean {
        return try {
            var jsonConfig = controller.updateAppConfig
            try {
                if (controller.updateAppConfig.isBlank()) {
                    // A failed lookup or cast here is ignored and leaves jsonConfig as the
                    // possibly blank controller value.
                    val configDto = (controller.remoteConfigData["update_app_config"]) as SdkRemoteConfigDto?
                    jsonConfig = configDto?.string ?: ""
                }
            } catch (e: Throwable) {
            }
            if (jsonConfig.isNotBlank()) {
                val data: UpdateAppDto = Gson().fromJson(
                    jsonConfig,
                    UpdateAppDto::class.java
                )
                try {
                    val versionCode = IkmSdkUtils.getVersionApp(
                        SDKBaseApplication.context()
                    )

                    // Example: a minVersionCode of 12 with installed version 10 returns true,
                    // while an equal or lower minimum falls through to false.
                    if (data.minVersionCode > versionCode) {
                        return true
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            SdkLog.logDebug("CoreController_ RemoteConfig checkNewVersionUpdate")
            false
        } catch (e: Exception) {
            SdkLog.logDebug("CoreController_ RemoteConfig checkNewVersionUpdate, error:" + e.message)
            false
        }
    }
}
