/*
 * Runs ValidCacheAdsLoader on the IO dispatcher so that it can fill the caller's detail list and
 * boolean refs, then asks the controller to check its cache for updates, passing true.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initAdsCoroutine(
    context: Context,
    controller: CoreController,
    ref: Ref.ObjectRef<List<OpenAdsDefaultDetails>?>,
    refAd: Ref.BooleanRef
) {
    withContext(Dispatchers.IO) {
        ValidCacheAdsLoader(context, controller, refAd, ref).run()
    }
    // checkUpdateCache runs only after the IO-dispatched loader has returned.
    controller.checkUpdateCache(context, true)
}
