/*
 * Stores the default interstitial priority from remote config into SdkPreferences, using
 * "inter_mediation" when remote config is missing or the value is blank; exceptions are captured
 * in the returned Result.
 */
package com.google.sdk_bmik

/*
 * Sets a default inter priority config
 * */
class SetDefaultInterPriority(val controller: CoreController) {
    fun execute() = runCatching {
        val interPriority = controller.mRemoteConfig?.getString("default_inter_priority").let {
            if (it.isNullOrBlank()) {
                "inter_mediation"
            } else {
                it
            }
        }
        // Creates the preferences singleton if needed before putString is used.
        if (SdkPreferences.instance == null) {
            SdkPreferences.instance = SdkPreferences()
        }
        SdkPreferences.putString("default_inter_priority", interPriority)
    }
}
