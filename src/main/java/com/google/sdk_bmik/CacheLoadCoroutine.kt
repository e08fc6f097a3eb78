/*
 * Restores the controller's ad and config state from local storage. It reads preference flags, the
 * cached ads and the backup data first. If any cached ad set is missing or the banner list is
 * empty, it loads the bundled defaults and reads the ads again. Otherwise it applies the custom
 * defaults when validNewDataUpdate allows it. It then fills the helper lists, parses the
 * other-config, backup and remote-config JSON, and starts loadDataTask. Any exception outside the
 * runCatching blocks is only logged, and the steps after the throw do not run.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoreController.loadCacheData(context: Context) {
    try {
        // Each flag read has its own runCatching, so a failed read keeps that field's current
        // value and does not stop the load.
        runCatching {
            bmSdkDm = SdkPreferences.getBoolean("bm_sdk_dm", false)
            SdkLog.logDebug("bdm cache:$bmSdkDm")
        }
        runCatching {
            bmSdkLocal = SdkPreferences.getBoolean("bm_sdk_local", false)
        }
        runCatching {
            mDisableSdkAnalytics = SdkPreferences.getBoolean("bm_sdk_analytics", false)
        }

        var fullAds = getAdsRepository()?.getFullAds()
        var aoaAds = getAdsRepository()?.queryOpenAds()
        var configAds = getAdsRepository()?.queryBannerAds()
        val cacheTime = getCacheAdsTime()
        // Read only once, before any default reload, so a null here keeps the current otherAds.
        var configAd = getAdsRepository()?.getOtherAds()
        val cachedBackupData = getBackupFullAdsDto()

        // Incomplete cache: load the bundled defaults and read the ads again
        if (fullAds == null || aoaAds == null || configAds == null || configAds.isEmpty()) {
            getDefaultXml(context)
            fullAds = getAdsRepository()?.getFullAds()
            aoaAds = getAdsRepository()?.queryOpenAds()
            configAds = getAdsRepository()?.queryBannerAds()
        } else if (validNewDataUpdate()) {
            getDefaultXmlCustom()
        }

        if (configAd != null) {
            otherAds = configAd
        }
        SdkHelper.setPlacementList(otherAds?.otherAd)
        SdkHelper.setConfigList(otherAds?.otherDfAd)

        if (fullAds != null) {
            // Only a non-null ad set replaces the controller's full ads, and nothing is assigned
            // when interAdsController is null.
            interAdsController?.fullAds = fullAds
        }

        val configData = getBlockTimeFillAds(context)
        mBlockTimeShowFullAds = configData

        runCatching {
            // A malformed string, or one that parses to null, throws on the cast inside
            // runCatching and leaves mOtherConfig unchanged.
            val otherConfig = Gson().fromJson(getOtherConfigData(), HashMap::class.java)
            mOtherConfig = otherConfig as HashMap<String, Any>
        }

        runCatching {
            val backupAds =
                SDKDataHolder.getObject(cachedBackupData, BackUpAdsDto::class.java)
            // The backup is kept only when both its unit id and its network are non-blank;
            // otherwise the earlier adsConfigFullBackup stays.
            if (backupAds != null && backupAds.adUnitId("").isNotBlank() && backupAds.adsNetwork.isNotBlank()) {
                adsConfigFullBackup = backupAds
            }
        }

        runCatching {
            val mapType = object : TypeToken<HashMap<String, SdkRemoteConfigDto>>() {}.type
            val remoteData = getStringPref("RemoteConfigData", "")
            if (remoteData.isNotBlank()) {
                // The map is cleared before fromJson runs, so malformed JSON leaves it empty. A
                // blank stored string keeps the existing entries.
                remoteConfigData.apply { clear(); putAll(Gson().fromJson(remoteData, mapType)) }
            }
        }

        // The task is launched on the main dispatcher and not awaited, so the steps below run
        // without waiting for it.
        scope.launch(Dispatchers.Main) {
            loadDataTask()
        }

        // A negative time means none was ever stored. Record now.
        if (cacheTime < 0) {
            // Milliseconds are divided down to whole seconds, so 5,999 ms is stored as 5.
            val currentTimeSeconds = System.currentTimeMillis() / 1000
            setCacheAdsTime(currentTimeSeconds)
        }

        runCatching {
            // This is wrapped in runCatching so an analytics failure does not skip the final log
            // line.
            FirebaseAnalytics.getInstance(context)
                .setUserProperty("remote_version", getRemoteVersion())
        }

        SdkLog.logDebugIfEnabled("CoreController_ data loaded2")
    } catch (e: Exception) {
        SdkLog.logDebugIfEnabled("CoreController_ RemoteConfig load cache: ${e.stackTraceToString()}")
    }
}
