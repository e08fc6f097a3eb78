package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.BannerAdsDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine block that looks up the banner ads entry for [key], resolves the
 * [AdsDetail] for [adsName] on the default dispatcher and passes it to [callback].
 */
internal class GetBannerAdDetailLambda(
    private val controller: CoreController,
    private val key: String,
    private val callback: (AdsDetail?) -> Unit,
    private val adsName: AdsName
) : suspend (CoroutineScope) -> Unit {

    /**
     * The callback is always invoked, even with no repository, because AdsDetailFinder still runs
     * with a null entry. It runs on the caller's dispatcher after withContext returns, not on
     * Default.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 1. Retrieve the entry from the repository; null when there is no repository
        val resultDto: BannerAdsDto? = controller.getAdsRepository()?.getBannerAds(key)

        // 2. Resolve the detail from the entry on a background thread
        val detail = withContext(Dispatchers.Default) { findAdsDetail(resultDto, adsName) }

        // 3. Hand the resolved detail to the callback
        callback.invoke(detail)
    }
}
