/*
 * Wraps the callbacks of an interstitial show. On dismiss, show and show failure it first closes
 * the loading UI, then forwards the call to the optional adapter. The loading UI is the supplied
 * callback, with its exceptions suppressed, or the controller's dialog when no callback is given.
 * Dismiss and show failure clear the shared reload holder. A successful show may start a timeout
 * coroutine on the controller's UI scope that receives that same holder.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.CommonAdsListener
import com.meltato.android.sdk.listener.CommonAdsListenerAdapter
import com.meltato.android.sdk.listener.SDKDialogLoadingCallback
import com.meltato.android.sdk.tracking.SDKTrackingController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class InterstitialAdsListener(
    private val loadingCallback: SDKDialogLoadingCallback?,
    private val controller: SDKBaseController,
    private val adapter: CommonAdsListenerAdapter?,
    private val reloadRunnableRef: Ref.ObjectRef<(() -> Unit)?>,
    private val screenName: String?,
) : CommonAdsListener {

    override fun onAdsDismiss() {
        if (loadingCallback == null) {
            controller.closeDialogLoading()
        } else {
            runCatching {
                loadingCallback?.onClose()
            }
        }
        // This nulls the holder that onAdsShowed passes to interstitialTimeoutCoroutine, so it
        // holds no function once the ad has closed.
        reloadRunnableRef.element = null
        adapter?.onAdsDismiss()
    }

    override fun onAdsShowed(_priority: Int, format: String) {
        if (loadingCallback == null) {
            controller.closeDialogLoading()
        } else {
            runCatching {
                loadingCallback?.onClose()
            }
        }
        adapter?.onAdsShowed(_priority, format)
        // The timeout coroutine starts only when the global mEnableTimeOutShowInterstitialAd flag
        // is set.
        if (IkmSdkController.mEnableTimeOutShowInterstitialAd) {
            controller.mConfigUiScope.launch {
                interstitialTimeoutCoroutine(reloadRunnableRef)
            }
        }
    }

    override fun onAdsShowFail(_modCode: Int) {
        if (loadingCallback == null) {
            controller.closeDialogLoading()
        } else {
            runCatching {
                loadingCallback?.onClose()
            }
        }
        reloadRunnableRef.element = null
        adapter?.onAdsShowFail(_modCode)
        // Show failures are logged as "ikshowad_track" with network "preShow", the failure code as
        // text and the screen name.
        SDKTrackingController.customizeTracking(
            null,
            "ikshowad_track",
            Pair("adNetwork", "preShow"),
            Pair("adFormat", "Interstitial"),
            Pair("code", _modCode.toString()),
            Pair("screen", screenName)
        )
    }

    override fun onAdReady(_priority: Int) {
        adapter?.onAdReady(_priority)
    }
}
