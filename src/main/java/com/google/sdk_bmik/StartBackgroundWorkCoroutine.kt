/*
 * Launches config loading on the controller's scope on Dispatchers.Default, and run returns
 * without waiting for it.
 */
package com.google.sdk_bmik

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartBackgroundWorkCoroutine(
    private val manager: CoreController
) {
    fun run() {
        manager.scope.launch(Dispatchers.Default) {
            AppConfigLoader(manager, null).load(this)
        }
    }
}
