/*
 * When a load fails, hides the container and tells the adapter. It returns the adapter's result,
 * or null if no adapter was given.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter

internal class HideOnLoadFailLambda(
    private val container: ViewGroup?,
    private val listenerAdapter: CustomSDKAdsListenerAdapter?,
) : () -> Unit? {
    override fun invoke(): Unit? {
        container?.isVisible = false
        return listenerAdapter?.onAdsLoadFail()
    }
}
