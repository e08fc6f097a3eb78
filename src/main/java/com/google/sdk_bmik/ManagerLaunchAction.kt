/*
 * Starts config loading in the owner's scope on the default dispatcher, passing the launched
 * coroutine scope.
 */
package com.google.sdk_bmik

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ManagerLaunchAction(private val owner: CoreController) {
    fun run() {
        owner.scope.launch(Dispatchers.Default) {
            AppConfigLoader(owner, null).load(this)
        }
    }
}
