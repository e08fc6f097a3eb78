/*
 * Suspend lambda for launching in a coroutine; it ignores the scope and calls
 * SdkAppManager.showResumeAdsAsync.
 */
package com.google.sdk_bmik

import kotlinx.coroutines.CoroutineScope

class AdsLoadCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SdkAppManager.showResumeAdsAsync()
    }
}
