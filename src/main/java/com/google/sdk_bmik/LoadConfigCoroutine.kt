/*
 * Runs fullAdsLoader on the IO dispatcher when the controller yields a repository. A null
 * repository skips loading, and thrown exceptions are swallowed.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadConfig(controller: SDKBaseController) {
    runCatching {
        val repo = controller.getAdsRepository()
        if (repo != null) {
            withContext(Dispatchers.IO) {
                fullAdsLoader(repo)
            }
        }
    }
}
