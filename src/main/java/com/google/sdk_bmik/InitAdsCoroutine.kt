package com.google.sdk_bmik

import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initAdsCoroutine(
    context: Context,
    controller: CoreController,
    ref: Ref.ObjectRef<String>,
    refAd: Ref.BooleanRef
) {
    withContext(Dispatchers.IO) {
        ValidCacheAdsLoader(context, controller, refAd, ref)
    }
    // finishInit runs only after the IO-dispatched loader has returned.
    controller.finishInit(context, true)
}
