package com.google.sdk_bmik

import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.OtherAdsDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

internal class AdConfigLoader(
    private val adManager: CoreController,
    private val configJson: JSONObject?
) {
    suspend fun load(scope: CoroutineScope) {
        // Any failure in this block is swallowed so that the config loads below still start.
        try {
            // A parse failure or missing key counts as no remote data, so the otherAdsDto already
            // held is kept.
            val otherAds = try {
                val json = configJson?.getString("other_ads_config")
                SDKDataHolder.getObject(json, OtherAdsDto::class.java)
            } catch (t: Throwable) {
                runCatching { AdsLogger.logErrorIfEnabled("rmcf othc 1379 error:" + t.stackTraceToString()) }
                null
            }
            otherAds?.let { adManager.otherAdsDto = it }
            AdsLogger.logErrorIfEnabled("rmcf othc 1379=" + (adManager.otherAdsDto != null))
            // A remote backup unit only replaces the current one when it carries an ad unit id
            adManager.otherBanner = adManager.otherAdsDto?.otherBanner?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.otherBanner else adManager.otherAdsDto?.otherBanner
            } ?: adManager.otherBanner
            adManager.otherNative = adManager.otherAdsDto?.otherNative?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.otherNative else adManager.otherAdsDto?.otherNative
            } ?: adManager.otherNative
            adManager.otherNativeBanner = adManager.otherAdsDto?.otherNativeBanner?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.otherNativeBanner else adManager.otherAdsDto?.otherNativeBanner
            } ?: adManager.otherNativeBanner
            adManager.otherFull = adManager.otherAdsDto?.otherFull?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.otherFull else adManager.otherAdsDto?.otherFull
            } ?: adManager.otherFull
            adManager.otherOpen = adManager.otherAdsDto?.otherOpen?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.otherOpen else adManager.otherAdsDto?.otherOpen
            } ?: adManager.otherOpen
            adManager.otherReward = adManager.otherAdsDto?.otherReward?.let { id ->
                if (id.adUnitId("").isNullOrBlank()) adManager.otherReward else adManager.otherAdsDto?.otherReward
            } ?: adManager.otherReward
            // Both lists are set even when no otherAdsDto exists, in which case they receive null.
            SdkHelper.setPlacementList(adManager.otherAdsDto?.otherAd)
            SdkHelper.setConfigList(adManager.otherAdsDto?.otherDfAd)
            // Persists whichever otherAdsDto is current, which may be the one held before this
            // load.
            adManager.otherAdsDto?.let { adManager.getAdsDatabase()?.saveOtherAds(it) }
        } catch (_: Throwable) {
        }

        // All tasks start before any await, so they run concurrently; d5 and d6 run on
        // Dispatchers.Default.
        val deferredOther = scope.async { safe { adManager.getOtherAdsConfig(configJson) }.getOrNull() }
        val deferredOtherDf = scope.async { safe { adManager.getOtherDfAdsConfig(configJson) }.getOrNull() }
        val d1 = scope.async { safe { adManager.getBannerConfig(configJson) } }
        val d2 = scope.async { safe { adManager.getNativeAdsConfig(configJson) } }
        val d3 = scope.async { safe { adManager.getNativeBannerConfig(configJson) } }
        val d4 = scope.async { safe { adManager.getFullAdsConfig(configJson) } }
        val d5 = scope.async(Dispatchers.Default) { safe { adManager.autoLoadMediationConfig(configJson) } }
        val d6 = scope.async(Dispatchers.Default) { safe { adManager.getCvWidgetConfig(configJson) } }

        try {
            // getString throws when the key is absent, so nothing is saved. A blank value is also
            // skipped, keeping any stored copy.
            val maxConfig = configJson?.getString("max_mediation_config") ?: ""
            if (maxConfig.isNotBlank()) setStringPref("max_mediation_config", maxConfig)
        } catch (_: Throwable) {
        }
        try {
            // Unlike the mediation config, an empty value is saved here and overwrites the stored
            // one.
            val mapCfg = configJson?.getString("map_cv_widget_config") ?: ""
            setStringPref("map_cv_widget_config", mapCfg)
        } catch (_: Throwable) {
        }

        // load returns only after every task has finished. The await order does not change when
        // that happens.
        d6.await()
        deferredOther.await()
        deferredOtherDf.await()
        d1.await()
        d2.await()
        d3.await()
        d4.await()
        d5.await()
    }
}

private inline fun <T> safe(block: () -> T): Result<T> = runCatching(block)
