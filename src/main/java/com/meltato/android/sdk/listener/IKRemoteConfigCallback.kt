/*
 * Receives a fetched list of remote config entries, or a failure with no detail.
 */
package com.meltato.android.sdk.listener

import com.meltato.android.sdk.model.dto.SdkRemoteConfigDto

interface IKRemoteConfigCallback {
    fun onDone(data: ArrayList<SdkRemoteConfigDto>)
    fun onFail()
}
