/*
 * Runs fullAdsLoader against the controller's ads repository on the IO dispatcher, and skips it
 * when there is no repository.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SdkControllerInitTask(private val controller: SDKBaseController) {
    suspend operator fun invoke() {
        // runCatching catches any throwable from the lookup or the load, so this call does not
        // throw to its caller.
        runCatching {
            controller.getAdsRepository()?.let { repository ->
                withContext(Dispatchers.IO) { fullAdsLoader(repository) }
            }
        }
    }
}
