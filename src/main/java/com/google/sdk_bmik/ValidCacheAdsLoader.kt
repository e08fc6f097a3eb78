/*
 * Loads the cached ads configuration from the controller's ads repository and pushes it onto the
 * controller and SdkHelper. If full ads, open ads or banner ads are missing, it loads the default
 * XML and reads them again. Results go back to the caller through two shared refs: cacheValid
 * reports validity and listRef receives the open-ads default list. The init-success runner is
 * launched on the main dispatcher partway through, and the expiry check coroutine is launched
 * last.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.CacheDto
import com.meltato.android.sdk.model.dto.FullAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.meltato.android.sdk.model.dto.OtherAdsDto
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import java.util.HashMap

/**
 * Reads the cached ads config from the ads database, falls back to the default XML when it is
 * incomplete, and marks whether the cache is still valid.
 */
class ValidCacheAdsLoader(
    private val context: Context,
    private val controller: CoreController,
    private val cacheValid: kotlin.jvm.internal.Ref.BooleanRef,
    private val listRef: kotlin.jvm.internal.Ref.ObjectRef<List<OpenAdsDefaultDetails>?>
) {
    /**
     * Returns the launched expiry-check job wrapped in a Result; every failure inside the main
     * block is swallowed, so the expiry check still starts.
     */
    suspend fun run(): Result<Job> {
        try {
            var cacheAdsDto: CacheDto? = null

            // --- đọc cacheAdsDto ---
            try {
                // A missing or malformed cache entry leaves cacheAdsDto null, which later keeps
                // the cache from being marked valid.
                cacheAdsDto = Gson().fromJson(getCacheAdsDto(), CacheDto::class.java)
            } catch (_: Exception) { }

            // Seconds, the same unit that setCacheAdsTime stores below.
            val currentTime = System.currentTimeMillis() / 1000
            val fullAds = Ref.ObjectRef<FullAdsDto?>()
            fullAds.element = controller.getAdsRepository()?.getFullAds()

            var cacheAds = controller.getAdsRepository()?.queryOpenAds()

            listRef.element = controller.getAdsRepository()?.getOpenAdsDefaultList()
            var otherAdsList = controller.getAdsRepository()?.queryBannerAds()
            val cacheAdsTime = getCacheAdsTime()

            // --- lấy OtherAdsDto ---
            val otherAdDto: OtherAdsDto? = controller.getAdsRepository()?.getOtherAds()

            val backUpAdsDto = getBackupFullAdsDto()

            // Nếu thiếu dữ liệu => load XML rồi đọc lại full ads và các danh sách
        if (fullAds.element == null || cacheAds == null || otherAdsList.isNullOrEmpty()) {
            controller.getDefaultXml(context)
            AdsLogger.logDebugIfEnabled("CoreController_ validCacheAds loaded XML")
            fullAds.element = controller.getAdsRepository()?.getFullAds()
            cacheAds = controller.getAdsRepository()?.queryOpenAds()
            otherAdsList = controller.getAdsRepository()?.queryBannerAds()
            listRef.element = controller.getAdsRepository()?.getOpenAdsDefaultList()
        } else {
            if (controller.validNewDataUpdate()) {
                controller.getDefaultXmlCustom()
            }
        }

            // --- gán biến other, ads, call controller ---
            otherAdDto?.let { controller.otherAds = it }

            // These write SdkHelper's shared lists, which change only when controller.otherAds
            // holds non-null values for them.
            controller.otherAds?.otherAd?.let { SdkHelper.placementList = it }
            controller.otherAds?.otherDfAd?.let { SdkHelper.configList = it }

            fullAds.element?.let { controller.interAdsController?.fullAds = it }

        controller.scope.launch(Dispatchers.Main) {
            InitSuccessActionRunner(controller).run()
        }

            controller.mBlockTimeShowFullAds = getBlockTimeFillAds(context)

            try {
                val otherConfigType: Type = HashMap::class.java
                val hash: java.util.HashMap<Any?, Any?> = Gson().fromJson(getOtherConfigData(), otherConfigType)
                controller.mOtherConfig = hash as HashMap<String, Any>
            } catch (_: Throwable) {}

            try {
                val media: BackUpAdsDto? = SDKDataHolder.getObject(backUpAdsDto, com.meltato.android.sdk.model.dto.BackUpAdsDto::class.java)
                // The backup is accepted only when both the ad unit id returned for "" and the
                // network are non-blank; otherwise the controller keeps its previous backup.
                if (media?.adUnitId("")?.isNotBlank() == true && media.adsNetwork.isNotBlank()) {
                    controller.adsConfigFullBackup = media
                }
            } catch (_: Throwable) {}

            // A negative stored time is treated as a first run. The current time is saved and the
            // flag cleared, but the local cacheAdsTime stays negative for the check below.
            if (cacheAdsTime < 0) {
                setCacheAdsTime(System.currentTimeMillis() / 1000)
                cacheValid.element = false
            }

        // Example: stored 1000, now 1300, cacheTime 600 gives 300 < 600, so the cache is valid.
        // When any condition fails, the flag is not set to false here and keeps its earlier value.
        if (
            cacheAdsDto != null &&
            fullAds.element != null &&
            !cacheAds.isNullOrEmpty() &&
            !otherAdsList.isNullOrEmpty() &&
            currentTime - cacheAdsTime < cacheAdsDto.cacheTime
        ) {
            cacheValid.element = true
        }

        } catch (_: Throwable) { }

        // runCatching covers only the launch call; exceptions thrown inside the expiry check
        // surface in the coroutine, not in this Result.
        return runCatching {
            controller.scope.launch {
                OpenAdsExpiryCheckCoroutine(listRef, context).run()
            }
        }
    }

}
