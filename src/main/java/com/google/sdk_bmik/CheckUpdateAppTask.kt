/*
 * Decides whether the app must be updated by parsing an update JSON config. The config comes from
 * the controller's update config or, when that is blank, from the remote config map's
 * update_app_config entry. While parsing, it writes the direct link and force-update flag into the
 * caller's shared refs. It returns true only when the config's minimum version code exceeds the
 * installed version.
 */
package com.google.sdk_bmik

import android.content.pm.PackageManager
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto
import com.meltato.android.sdk.model.dto.UpdateAppDto
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

class CheckUpdateAppTask(
    private val coreController: CoreController,
    private val directLinkRef: Ref.ObjectRef<String>,
    private val forceUpdateRef: Ref.BooleanRef,
) {
    suspend fun checkUpdateApp(): Boolean {
        try {
            val ref = Ref.ObjectRef<String>().apply {
                element = coreController.updateAppConfig
            }
            // If this lookup fails, ref keeps the controller's own value.
            runCatching {
                if (coreController.updateAppConfig.isBlank()) {
                    val remoteMap = coreController.remoteConfigData
                    val d = remoteMap["update_app_config"] as? SdkRemoteConfigDto
                    ref.element = d?.string ?: ""
                }
            }
            if (ref.element.isNotBlank()) {
                val updateAppDto = Gson().fromJson(ref.element, UpdateAppDto::class.java)
                directLinkRef.element = updateAppDto.directLink
                try {
                    forceUpdateRef.element = updateAppDto.forceUpdateApp
                    val version = IkmSdkUtils.getVersionApp(SDKBaseApplication.context())
                    // Example: minVersionCode 12 against installed version 10 returns true, while
                    // 10 against 10 falls through to false.
                    if (updateAppDto.minVersionCode > version) {
                        return true
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            AdsLogger.logDebug(
                "CoreController_ RemoteConfig checkUpdateApp"
            )
        } catch (e: Exception) {
            AdsLogger.logDebug(
                "CoreController_ RemoteConfig checkUpdateApp, error:" + e.message
            )
        }
        return false
    }
}
