/*
 * Loads the saved last_time_get_remote_config_pf preference into a shared ref, then flags whether
 * it is non-blank; a failed read keeps the ref's old value.
 */
package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

class LastRemoteConfigCheck(
    private val isCheckedRef: Ref.BooleanRef,
    private val lastTimeRef: Ref.ObjectRef<String>,
) :
    Function0<Unit> {
    override fun invoke() {
        runCatching {
            lastTimeRef.element = getStringPref("last_time_get_remote_config_pf", "")
        }
        isCheckedRef.element = lastTimeRef.element.isNotBlank()
    }

}
