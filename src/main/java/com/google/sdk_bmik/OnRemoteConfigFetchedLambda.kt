package com.google.sdk_bmik

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coroutine block run on remote config activation: launches the config loading
 * and clears the fetching flag.
 */
internal class OnRemoteConfigFetchedLambda(
    private val controller: CoreController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SdkLog.logDebugIfEnabled("CoreController_ RemoteConfig onActivateComplete:onFetchConfig running")

        // This launch runs in controller.scope and does not wait. The fetching flag is therefore
        // cleared before AppConfigLoader completes, and the loading outlives this block.
        controller.scope.launch(Dispatchers.Default) { AppConfigLoader(controller, null).load(this) }

        // Clear the fetching flag once the loading has been launched
        controller.onFetchConfig = false
    }
}
