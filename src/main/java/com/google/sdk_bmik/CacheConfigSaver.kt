/*
 * Saves the remote "cache_config" string under "CACHE_ADS_DTO" and stamps the save time in
 * seconds. It does this only when all three loaded ad configs and the remote value are non-blank,
 * and any error is swallowed.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

suspend fun cacheConfigSaver(
    coreController: CoreController,
    listAdItem: Ref.ObjectRef<String>,
    listInterFloor: Ref.ObjectRef<String>,
    allBannerConfig: Ref.ObjectRef<String>
) {
    try {
        val cacheConfig = coreController.mRemoteConfig?.getString("cache_config") ?: ""
        // Despite its name, this is true when any one value is blank, and that skips the save.
        val isAllNullOrEmpty = listAdItem.element.isBlank() ||
                listInterFloor.element.isBlank() ||
                allBannerConfig.element.isBlank() ||
                cacheConfig.isBlank()
        if (!isAllNullOrEmpty) {
            val oldPackageIap = cachedIapPackage
            SdkPreferences.initPreferences()
            SdkPreferences.putString("CACHE_ADS_DTO", cacheConfig)
            val currentTimeSecond = System.currentTimeMillis() / 1000
            setCacheAdsTime(currentTimeSecond)
        }
    } catch (_: Throwable) {
    }
}
