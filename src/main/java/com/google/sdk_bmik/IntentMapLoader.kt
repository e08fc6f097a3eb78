/*
 * Reads the "ikn_mby" extra from the activity's intent as a HashMap. It returns null when there is
 * no intent, when the extra is missing or of another type, or when reading throws.
 */
package com.google.sdk_bmik

import android.os.Build
import com.meltato.android.sdk.activity.IkmASideC

internal class IntentMapLoader(private val activity: IkmASideC) {

    fun load(): HashMap<*, *>? {
        val intent = activity.intent ?: return null

        // The typed getter only exists from API 33 on; any failure yields null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            runCatching {
                intent.getSerializableExtra(
                    "ikn_mby",
                    HashMap::class.java
                )
            }.getOrNull()
        } else {
            // Below API 33 the untyped getter is used, and the safe cast drops any value that is
            // not a HashMap.
            runCatching {
                "ikn_mby"
                    .let(intent::getSerializableExtra) as? HashMap<*, *>
            }.getOrNull()
        } as? HashMap<*, *>
    }
}
