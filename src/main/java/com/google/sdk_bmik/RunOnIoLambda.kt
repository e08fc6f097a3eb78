/*
 * Runs the controller's cache loading for the given context on the IO dispatcher, packaged as a
 * suspend block that any coroutine scope can launch.
 */
package com.google.sdk_bmik

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine block that runs [CacheLoadCoroutine] on the IO dispatcher.
 */
internal class RunOnIoLambda(
    private val controller: CoreController,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until loadCacheData returns, so the launching coroutine only
        // finishes after the cache load completes.
        withContext(Dispatchers.IO) { controller.loadCacheData(context) }
    }
}
