/*
 * A Boolean callback that ignores its argument and asks the controller to show ads on the held
 * activity with the held adapter.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter

class ShowAdsAction(
    private val controller: SDKBaseController,
    private val activity: Activity,
    private val adapter: CommonAdsListenerAdapter
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        controller.showAdsWithListener(activity, adapter)
    }
}
