/*
 * Reads an ad-settings remote config held by a CoreController and copies its values into the
 * controller's fields and into stored preferences, at most once per 30-second window. load first
 * copies a few flags on the calling coroutine. It then starts 17 async jobs on the given scope,
 * each calling a private wrapper over a helper class, and keeps reading simple keys between
 * launches. Three jobs pass JSON strings back through callbacks into local variables, and a cache
 * job waits for those three before saving them. load waits for every job, then calls the
 * completion callback.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own: the throttle timestamp and all results live on the shared
 * CoreController, so loaders built over the same controller share one 30-second window.
 */
class AppConfigLoader(
    private val adConfig: CoreController,
    private val onComplete: (() -> Unit)?
) {

    /**
     * await rethrows a job's exception, so a failure in any job skips the remaining awaits and
     * onComplete. The inline reads below instead swallow every Throwable, with one try per key, so
     * one failing key never stops the others.
     */
    suspend fun load(scope: CoroutineScope) {
        try {
            // This runs before the throttle check, so update_app_config is refreshed even on a
            // throttled call; a null mRemoteConfig yields an empty string.
            adConfig.updateAppConfig = adConfig.mRemoteConfig?.getString(
                "update_app_config"
            ).orEmpty()
        } catch (e: Throwable) {}

        // Throttle: a fetch less than 30 seconds after the previous one only waits briefly
        if (System.currentTimeMillis() - adConfig.lastConfigFetchTime < 30000) {
            // Example: a previous fetch stamped at 100000 ms and a call at 120000 ms gives 20000 <
            // 30000, so the call only sleeps 500 ms and goes straight to onComplete.
            delay(500)
        } else {
            // The timestamp is set before any read or launch, so a second load that starts while
            // this one is still running takes the short branch.
            adConfig.lastConfigFetchTime = System.currentTimeMillis()

            try {
                // With no mRemoteConfig the flag is reset to false, and that false is also
                // persisted.
                adConfig.bmSdkDm = adConfig.mRemoteConfig?.getBoolean(
                    "bm_sdk_dm"
                ) ?: false
                SdkPreferences.putBoolean("bm_sdk_dm", adConfig.bmSdkDm)
                SdkLog.logDebug("bdm 826:${adConfig.bmSdkDm}")
            } catch (e: Throwable) {}

            try {
                // The defaults apply only when mRemoteConfig is null: 12000 ms for the first ad
                // and for its extension, 7000 ms for reload. All three writes share one try, so a
                // throw on the first leaves the later two unwritten.
                SdkPreferences.putLong(
                    "ik_sdk_timeout_first_ad",
                    adConfig.mRemoteConfig?.getLong("ik_sdk_timeout_first_ad") ?: 12000L
                )
                SdkPreferences.putLong(
                    "ik_sdk_timeout_first_ad_extend",
                    adConfig.mRemoteConfig?.getLong("ik_sdk_timeout_first_ad_extend") ?: 12000L
                )
                SdkPreferences.putLong(
                    "ik_sdk_timeout_first_ad_reload",
                    adConfig.mRemoteConfig?.getLong("ik_sdk_timeout_first_ad_reload") ?: 7000L
                )
            } catch (e: Throwable) {}

            try {
                adConfig.bmSdkLocal = adConfig.mRemoteConfig?.getBoolean(
                    "bm_sdk_local"
                ) ?: false
                SdkPreferences.putBoolean("bm_sdk_local", adConfig.bmSdkLocal)
            } catch (e: Throwable) {}

            try {
                adConfig.mDisableSdkAnalytics = adConfig.mRemoteConfig?.getBoolean(
                    "bm_sdk_analytics"
                ) ?: false
                SdkPreferences.putBoolean("bm_sdk_analytics", adConfig.mDisableSdkAnalytics)
            } catch (e: Throwable) {}

            // Both variables are filled by callbacks running inside loadOpenAdsJob; configJson is
            // read only by cacheJob, after it has awaited that job.
            var configJson = ""
            var mediumAdsConfigList: Any? = null
            // No dispatcher is given here, unlike the other jobs, so this job runs on the scope's
            // own dispatcher.
            val loadOpenAdsJob = scope.async {
                fetchOpenAdsConfig(adConfig, onConfigJsonResolved = { configJson = it }, onMediumAdsConfigListResolved = { mediumAdsConfigList = it })
            }

            val firstSdkConfigJob = scope.async(Dispatchers.Default) {
                fetchRemoteConfig(adConfig)
            }

            try {
                // A null mRemoteConfig means setShowFirstAdsDisabled is not called at all, and the
                // previous setting stays. The neighbouring flags fall back to false instead.
                adConfig.mRemoteConfig
                    ?.getBoolean("disable_show_first_ads")
                    ?.let(::setShowFirstAdsDisabled)
            } catch (e: Throwable) {}

            val secondSdkConfigJob = scope.async(Dispatchers.Default) {
                loadOtherAdsConfig(adConfig)
            }

            try {
                // When mRemoteConfig is null, the current firstAdsType is used; a blank value
                // leaves both the controller and setFirstAdsType untouched.
                val value = adConfig.mRemoteConfig?.getString("first_ads_type")
                    ?: adConfig.firstAdsType
                if (value.isNotBlank()) {
                    adConfig.setFirstAdsType(value)
                    setFirstAdsType(value)
                }
            } catch (e: Throwable) {}

            try {
                // BLOCK_TIME_SHOW_FULL_ADS is the fallback only when mRemoteConfig is null.
                adConfig.mBlockTimeShowFullAds = adConfig.mRemoteConfig?.getLong(
                    "block_time_show_full_ads"
                ) ?: CoreController.BLOCK_TIME_SHOW_FULL_ADS
                // Without an application context, mBlockTimeShowFullAds is updated in memory but not
                // passed to setBlockTimeFillAds.
                val context = SDKBaseApplication.context()
                if (context != null) {
                    setBlockTimeFillAds(context, adConfig.mBlockTimeShowFullAds)
                }
            } catch (e: Throwable) {}

            // This is assigned by loadFullAdsConfig's callback, and cacheJob reads it only after
            // fullAdsJob has completed.
            var fullAdsConfigJson = ""
            val fullAdsJob = scope.async(Dispatchers.Default) {
                loadFullAdsConfig(adConfig, onConfigJsonResolved = { fullAdsConfigJson = it })
            }

            val defaultOpenAdsJob = scope.async(Dispatchers.Default) {
                loadRemoteConfigOpenDefault(adConfig)
            }

            val loadRewardedAdsJob = scope.async(Dispatchers.Default) {
                loadRewardedAds(adConfig)
            }

            val syncIgnoredUsersJob = scope.async(Dispatchers.Default) {
                syncIgnoredUsers(adConfig)
            }

            // bannerConfigJson receives the raw banner_ads_config string before
            // LoadBannerConfigTask runs.
            var bannerConfigJson: String = ""
            var bannerAdsConfigList: Any? = null
            val loadBannerConfigJob = scope.async(Dispatchers.Default) {
                loadBannerConfig(adConfig, onConfigJsonResolved = { bannerConfigJson = it }, onAdsConfigListResolved = { bannerAdsConfigList = it })
            }

            val loadOtherAdsJob = scope.async(Dispatchers.Default) {
                loadGcConfig(adConfig)
            }

            try {
                // Each of these flags gets its own try, and each falls back to false when
                // mRemoteConfig is null.
                setBooleanPref(
                    "ADS_KEY_DISABLE_PREMIUM",
                    adConfig.mRemoteConfig?.getBoolean("disable_premium") ?: false
                )
            } catch (e: Throwable) {}

            try {
                setBooleanPref(
                    "enable_applovin",
                    adConfig.mRemoteConfig?.getBoolean("enable_applovin") ?: false
                )
            } catch (e: Throwable) {}

            try {
                setBooleanPref(
                    "enable_openNCL",
                    adConfig.mRemoteConfig?.getBoolean("enable_openNCL") ?: false
                )
            } catch (e: Throwable) {}

            try {
                setBooleanPref(
                    "enable_interNCL",
                    adConfig.mRemoteConfig?.getBoolean("enable_interNCL") ?: false
                )
            } catch (e: Throwable) {}

            try {
                setBooleanPref(
                    "enable_loadingNCL",
                    adConfig.mRemoteConfig?.getBoolean("enable_loadingNCL") ?: false
                )
            } catch (e: Throwable) {}

            val otherRemoteConfigJob = scope.async(Dispatchers.Default) {
                loadRemoteConfig(adConfig)
            }

            val parseWidgetFloorJob = scope.async(Dispatchers.Default) {
                parseWidgetFloorConfig(adConfig)
            }

            val setOtherConfigJob = scope.async(Dispatchers.Default) {
                loadRemoteConfig(adConfig)
            }

            val cacheJob = scope.async(Dispatchers.Default) {
                // These three awaits ensure the JSON variables have been assigned before
                // saveCacheConfig reads them. If one of the jobs threw, its await rethrows and
                // nothing is saved. Awaiting the same jobs again further down returns at once.
                loadOpenAdsJob.await()
                fullAdsJob.await()
                loadBannerConfigJob.await()
                saveCacheConfig(adConfig, bannerConfigJson, fullAdsConfigJson, configJson)
            }

            val setPriorityJob = scope.async(Dispatchers.Default) {
                setDefaultInterPriority(adConfig)
            }

            val fetchMediationJob = scope.async(Dispatchers.Default) {
                fetchMediationConfig(adConfig)
            }

            val fetchRemoteVersionJob = scope.async(Dispatchers.Default) {
                fetchRemoteVersion(adConfig)
            }

            val kcJob = scope.async(Dispatchers.Default) {
                loadKcConfig(adConfig)
            }

            try {
                val value = adConfig.mRemoteConfig?.getString(
                    "max_mediation_config"
                ).orEmpty()
                // A blank max_mediation_config is not written, so a value stored by an earlier run
                // stays.
                if (value.isNotBlank()) {
                    setStringPref("max_mediation_config", value)
                }
            } catch (e: Throwable) {}

            try {
                val value = adConfig.mRemoteConfig?.getString(
                    "map_cv_widget_config"
                ).orEmpty()
                // Unlike max_mediation_config, this value is written even when it is empty, which
                // replaces any earlier value.
                setStringPref("map_cv_widget_config", value)
            } catch (e: Throwable) {}

            // Every job started above is awaited here. The order does not change how long this
            // waits in total, only which failure surfaces first.
            kcJob.await()
            fetchRemoteVersionJob.await()
            loadOpenAdsJob.await()
            firstSdkConfigJob.await()
            secondSdkConfigJob.await()
            fullAdsJob.await()
            defaultOpenAdsJob.await()
            loadRewardedAdsJob.await()
            syncIgnoredUsersJob.await()
            loadBannerConfigJob.await()
            loadOtherAdsJob.await()
            otherRemoteConfigJob.await()
            parseWidgetFloorJob.await()
            setOtherConfigJob.await()
            cacheJob.await()
            setPriorityJob.await()
            fetchMediationJob.await()
        }

        // Reached from both branches, but not if delay or an await throws.
        onComplete?.invoke()
    }
}

// The config jobs of load, each run by the helper class that does that job.
private suspend fun fetchOpenAdsConfig(c: CoreController, onConfigJsonResolved: (String) -> Unit, onMediumAdsConfigListResolved: (Any?) -> Unit) {
    // These are Kotlin's mutable boxes. The fetcher fills them, then the callbacks pass the
    // contents out, with a null JSON passed as an empty string.
    val json = Ref.ObjectRef<String?>()
    val details = Ref.ObjectRef<OpenAdsDetails?>()
    OpenAdsConfigFetcher(c, json, details).fetchOpenAdsConfig()
    onConfigJsonResolved(json.element.orEmpty())
    onMediumAdsConfigListResolved(details.element)
}

private suspend fun fetchRemoteConfig(c: CoreController) = FetchRemoteConfigAction(c).invoke()

private suspend fun loadOtherAdsConfig(c: CoreController) = OtherAdsConfigLoader(c).load()

private suspend fun loadFullAdsConfig(c: CoreController, onConfigJsonResolved: (String) -> Unit) {
    val json = Ref.ObjectRef<String?>()
    // The holder comes first here and the controller second, the reverse of OpenAdsConfigFetcher's
    // constructor; a null result is reported as an empty string.
    FullAdsConfigLoader(json, c).load()
    onConfigJsonResolved(json.element.orEmpty())
}

private suspend fun loadRewardedAds(c: CoreController) = RewardedAdsConfigLoader(c).run()

private suspend fun syncIgnoredUsers(c: CoreController) = IgnoredUserSyncJob(c).sync()

private suspend fun loadBannerConfig(c: CoreController, onConfigJsonResolved: (String) -> Unit, onAdsConfigListResolved: (Any?) -> Unit) {
    // The raw string is reported before the task runs, so the cached banner JSON does not depend
    // on the task's outcome; a null config yields an empty string.
    onConfigJsonResolved(c.mRemoteConfig?.getString("banner_ads_config").orEmpty())
    LoadBannerConfigTask(c).load()
}

/**
 * This is not a suspend function, so it runs to completion on a Default thread without suspending.
 */
private fun loadGcConfig(c: CoreController) = ParseBackupAdsConfigAction(c).parseBackupAds()

private fun loadRemoteConfig(c: CoreController) = RemoteConfigLoader(c).load()

private suspend fun parseWidgetFloorConfig(c: CoreController) = ParseWidgetFloorConfigAction(c).invoke()

/**
 * This wrapper takes banner, full-ads, then open-ads JSON, but cacheConfigSaver takes them in the
 * reverse order, each in a fresh ObjectRef. Keep that order when changing either signature.
 */
private suspend fun saveCacheConfig(c: CoreController, bannerConfigJson: String, fullAdsConfigJson: String, configJson: String) =
    cacheConfigSaver(c, Ref.ObjectRef<String>().apply { element = configJson }, Ref.ObjectRef<String>().apply { element = fullAdsConfigJson }, Ref.ObjectRef<String>().apply { element = bannerConfigJson })

/**
 * This is not a suspend function, so it blocks its Default worker until it finishes.
 */
private fun setDefaultInterPriority(c: CoreController) = SetDefaultInterPriority(c).execute()

private suspend fun fetchMediationConfig(c: CoreController) = MediationConfigFetcher(c).fetchMediationConfig()

private suspend fun fetchRemoteVersion(c: CoreController) = RemoteVersionTask(c).fetchRemoteVersion()

private suspend fun loadKcConfig(c: CoreController) = CmpRequestLoader(c).load()
