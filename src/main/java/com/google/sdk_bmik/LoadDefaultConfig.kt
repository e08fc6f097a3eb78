/*
 * Builds the SDK's default remote-config values from the bundled XML resource. The XML defaults
 * are parsed into a map, wrapped in a Firebase ConfigContainer and returned as that container's
 * JSON configs.
 */
package com.google.sdk_bmik

import android.content.Context
import com.meltato.android.sdk.R
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import org.json.JSONException
import org.json.JSONObject

class LoadDefaultConfig(val context: Context) {
    fun execute(): JSONObject? {
        val defaultsFromXml = DefaultsXmlParser.getDefaultsFromXml(context, R.xml.ik_sdk_config)
        var container: ConfigContainer? = null
        try {
            container =
                ConfigContainer.newBuilder().replaceConfigsWith(defaultsFromXml).build()
        } catch (exception: JSONException) {
            SdkLog.logErrorIfEnabled("getDefaultXml could not be processed:$exception")
        }
        // Null when building the container threw JSONException, since container then stays null.
        return container?.getConfigs()
    }
}
