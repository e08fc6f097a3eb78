/*
 * Lazily creates the shared SdkPreferences instance held in SdkPreferences.instance.
 */
package com.google.sdk_bmik

import android.content.Context

class SdkPreferencesProvider {

    companion object {
        @JvmStatic
        fun getInstanceWithoutContext(): SdkPreferences {
            // This path is not synchronized and never calls SdkPreferences.init, so an instance
            // created here stays without init even if getInstance later receives a context.
            if (SdkPreferences.instance == null) {
                SdkPreferences.instance = SdkPreferences()
            }
            return SdkPreferences.instance!!
        }
    }

    @Synchronized
    fun getInstance(context: Context? = null): SdkPreferences {
        if (SdkPreferences.instance == null) {
            SdkPreferences.instance = SdkPreferences()
            // init runs only on the call that creates the instance; a context passed on any later
            // call is ignored.
            context?.let {
                SdkPreferences.init(it)
            }
            return SdkPreferences.instance!!
        }
        return SdkPreferences.instance!!
    }
}
