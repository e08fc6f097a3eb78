/*
 * Returns a new AdHelper on every invoke, so it can act as a factory function.
 */
package com.google.sdk_bmik

object AdManagerNativeManagerFactory : Function0<AdHelper> {
    override fun invoke(): AdHelper {
        return AdHelper()
    }

}
