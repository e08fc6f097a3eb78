/*
 * Shows an app-open ad for the in-app screen through the open ads controller. It first reads
 * stored in-app open-ad details on the IO dispatcher and falls back to a default built from the
 * other-open-ads config. The caller's listener is wrapped, together with an optional timeout
 * action, into the listener given to the controller.
 */
package com.google.sdk_bmik

import android.app.Activity
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.listener.ShowOpenAdsListener
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.meltato.android.sdk.model.dto.ScreenAds
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowOpenAdsCoroutine(
    private val controller: SDKBaseController,
    private val activity: Activity,
    private val timeoutMs: Long,
    private val screenName: String,
    private val listener: ShowOpenAdsListener
) {
    suspend operator fun invoke() {
        val dao = controller.getAdsRepository()
        // With no repository the lookup gives null, so the default details are used.
        val cachedOpenAds = dao?.let {
            withContext(Dispatchers.IO) {
                OpenAdsItemFinder(it, ScreenAds.IN_APP.value).find()
            }
        }
        // Falls back to the default open ads when nothing is stored for the in-app screen.
        val openAdsDetails = cachedOpenAds ?: OpenAdsItemDetails(
            true,
            controller.getOtherOpenAds().adsName ?: "",
            controller.getOtherOpenAds().adUnitId(controller.getOtherOpenAds().adsName ?: ""),
            ScreenAds.IN_APP.value
        )

        val timeoutAction = Ref.ObjectRef<(() -> Unit)?>()
        // The timeout action is set only when the flag is on, and stays null otherwise.
        if (IkmSdkController.mEnableTimeOutShowOpenAd) {
            timeoutAction.element = OpenAdTimeoutAction(listener)
        }
        // If there is no open ads controller, nothing is shown and the listener is never called.
        controller.getOpenAdsController()?.showAdIfAvailable(
            activity,
            timeoutMs,
            screenName,
            openAdsDetails,
            OpenAdShowListener(listener, controller, timeoutAction, screenName),
            null,
            false,
            false
        )
    }
}
