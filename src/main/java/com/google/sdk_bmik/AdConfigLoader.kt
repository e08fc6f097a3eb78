/*
 * Applies a remote ad configuration to the shared CoreController in two phases. First it parses
 * the "other_ads_config" entry into OtherAdsDto, keeps it on the controller, and swaps in each
 * remote backup unit. It then forwards the placement and config lists to SdkHelper and saves the
 * entry through the ads repository. Second, it starts seven parsing tasks in the caller's scope,
 * stores two raw JSON strings as preferences, and returns only after every task has finished.
 * Failures are caught and dropped throughout.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.OtherAdsDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Both dependencies are read-only here; every result is written into adManager or preferences
 * rather than returned.
 */
internal class AdConfigLoader(
    private val adManager: CoreController,
    private val configJson: JSONObject?
) {
    suspend fun load(scope: CoroutineScope) {
        // Any throw in this block skips the remaining backup, list and repository steps, but the
        // task launch below still runs.
        try {
            // A missing key or bad JSON is logged and yields null, so adManager.otherAds keeps
            // whatever value it held before this call.
            val otherAds = try {
                val json = configJson?.getString("other_ads_config")
                SDKDataHolder.getObject(json, OtherAdsDto::class.java)
            } catch (t: Throwable) {
                runCatching { AdsLogger.logErrorIfEnabled("rmcf othc 1379 error:" + t.stackTraceToString()) }
                null
            }
            otherAds?.let { adManager.otherAds = it }
            // From here on, adManager.otherAds is read instead of the local value, so a failed
            // parse reuses an earlier configuration.
            AdsLogger.logErrorIfEnabled("rmcf othc 1379=" + (adManager.otherAds != null))
            // A remote backup unit only replaces the current one when it carries an ad unit id
            adManager.adsConfigBannerBackup = adManager.otherAds?.otherBanner?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.adsConfigBannerBackup else adManager.otherAds?.otherBanner
            } ?: adManager.adsConfigBannerBackup
            adManager.adsConfigNativeBackup = adManager.otherAds?.otherNative?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.adsConfigNativeBackup else adManager.otherAds?.otherNative
            } ?: adManager.adsConfigNativeBackup
            adManager.adsConfigNativeBannerBackup = adManager.otherAds?.otherNativeBanner?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.adsConfigNativeBannerBackup else adManager.otherAds?.otherNativeBanner
            } ?: adManager.adsConfigNativeBannerBackup
            adManager.adsConfigFullBackup = adManager.otherAds?.otherFull?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.adsConfigFullBackup else adManager.otherAds?.otherFull
            } ?: adManager.adsConfigFullBackup
            adManager.adsConfigOpenBackup = adManager.otherAds?.otherOpen?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.adsConfigOpenBackup else adManager.otherAds?.otherOpen
            } ?: adManager.adsConfigOpenBackup
            adManager.adsConfigRewardBackup = adManager.otherAds?.otherReward?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.adsConfigRewardBackup else adManager.otherAds?.otherReward
            } ?: adManager.adsConfigRewardBackup
            // These receive null when no configuration has ever been parsed.
            SdkHelper.setPlacementList(adManager.otherAds?.otherAd)
            SdkHelper.setConfigList(adManager.otherAds?.otherDfAd)
            // The repository write happens only when a configuration exists; a null one never
            // clears stored data.
            adManager.otherAds?.let { adManager.getAdsRepository()?.insertOtherAds(it) }
        } catch (_: Throwable) {
        }

        // All tasks start before any await, so they run concurrently; deferredMediation and
        // deferredBannerFloor run on Dispatchers.Default.
        val deferredOther = scope.async { safe { OpenAdsConfigParser(Ref.ObjectRef(), configJson, adManager).parse() }.getOrNull() }
        // Each task is wrapped in safe so that a thrown exception becomes a Result instead of
        // failing the async and its scope.
        val deferredOtherDf = scope.async { safe { interFloorConfigLoader(configJson, adManager) }.getOrNull() }
        val deferredBanner = scope.async { safe { LoadBannerConfigAction(adManager, configJson).loadBannerConfig() } }
        val deferredFirstAdsType = scope.async { safe { ParseFirstAdsTypeAction(configJson, adManager).invoke() } }
        val deferredFullAds = scope.async { safe { ParseFullAdsConfigAction(Ref.ObjectRef(), configJson, adManager)() } }
        val deferredMediation = scope.async(Dispatchers.Default) { safe { MediationConfigTask(configJson, adManager).run() } }
        val deferredBannerFloor = scope.async(Dispatchers.Default) { safe { LoadBannerFloorTask(configJson, adManager).load() } }

        try {
            // JSONObject.getString throws on a missing key, which is caught here; a blank value is
            // not stored.
            val maxConfig = configJson?.getString("max_mediation_config") ?: ""
            if (maxConfig.isNotBlank()) setStringPref("max_mediation_config", maxConfig)
        } catch (_: Throwable) {
        }
        try {
            // Unlike the mediation entry, this value is stored even when blank.
            val mapCfg = configJson?.getString("map_cv_widget_config") ?: ""
            setStringPref("map_cv_widget_config", mapCfg)
        } catch (_: Throwable) {
        }

        // The await order does not matter because every task has already started; only completion
        // is needed, so the results are discarded.
        deferredBannerFloor.await()
        deferredOther.await()
        deferredOtherDf.await()
        deferredBanner.await()
        deferredFirstAdsType.await()
        deferredFullAds.await()
        deferredMediation.await()
    }
}

/**
 * Being inline, the block can call suspend functions when it is used inside the async lambdas
 * above.
 */
private inline fun <T> safe(block: () -> T): Result<T> = runCatching(block)
