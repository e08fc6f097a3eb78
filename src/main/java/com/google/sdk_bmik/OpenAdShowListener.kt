/*
 * Wraps a ShowOpenAdsListener and forwards each event to the delegate. Dismiss and show failure
 * first clear the shared load-job holder. A successful show launches openAdTimeoutCoroutine with
 * that holder on the UI scope, but only when mEnableTimeOutShowOpenAd is set. Show failure also
 * sends an "ikshowad_track" event for Open_Ad.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.ShowOpenAdsListener
import com.meltato.android.sdk.tracking.SDKTrackingController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class OpenAdShowListener(
    private val delegate: ShowOpenAdsListener,
    private val controller: SDKBaseController,
    private val loadJobRef: Ref.ObjectRef<(() -> Unit)?>,
    private val screenName: String?,
) : ShowOpenAdsListener {

    override fun onAdsDismiss() {
        loadJobRef.element = null
        delegate.onAdsDismiss()
    }

    override fun onAdsShowed(_priority: Int) {
        delegate.onAdsShowed(_priority)
        if (IkmSdkController.mEnableTimeOutShowOpenAd) {
            controller.mConfigUiScope.launch {
                openAdTimeoutCoroutine(loadJobRef)
            }
        }
    }

    override fun onAdsShowFail(_modCode: Int) {
        loadJobRef.element = null
        delegate.onAdsShowFail(_modCode)
        SDKTrackingController.customizeTracking(
            null,
            "ikshowad_track",
            Pair("adNetwork", "preShow"),
            Pair("adFormat", "Open_Ad"),
            Pair("code", _modCode.toString()),
            Pair("screen", screenName)
        )
    }

    /**
     * The timeout event is not forwarded to the delegate.
     */
    override fun onAdsShowTimeout() = Unit
}
