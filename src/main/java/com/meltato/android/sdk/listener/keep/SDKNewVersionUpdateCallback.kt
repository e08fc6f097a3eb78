/*
 * Reports whether an app update is possible, its details when available, or a failure.
 */
package com.meltato.android.sdk.listener.keep

import com.meltato.android.sdk.model.dto.UpdateAppDto

interface SDKNewVersionUpdateCallback {
    fun setCanUpdate(canUpdate: Boolean)
    fun onUpdateAvailable(updateDto: UpdateAppDto?)
    fun onUpdateFail()
}
