/*
 * Fetches the default open-ad details on the IO dispatcher through the controller's ads repository
 * and passes them to onResult. When there is no repository, onResult receives null.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun detailsFetchLambda(
    controller: CoreController,
    onResult: (OpenAdsDefaultDetails?) -> Unit
) {
    onResult(controller.getAdsRepository()?.let {
        withContext(Dispatchers.IO) { LoadOpenAdsDefaultCoroutine(it)() as OpenAdsDefaultDetails? }
    })
}
