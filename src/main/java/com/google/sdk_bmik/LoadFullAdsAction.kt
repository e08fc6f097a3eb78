/*
 * Callback that starts loading interstitial floor ads once a floor configuration arrives. It
 * routes to the ad-manager loader when the floor names AD_MANAGER and to the AdMob loader
 * otherwise. It then requests the mediation configuration with a handler matching the chosen
 * network.
 */
package com.google.sdk_bmik

import android.app.Activity
import android.content.Context
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.InterFloorAdsDto

class LoadFullAdsAction(
    val loader: InterAdsController,
    val activity: Activity,
    val adUnit: String
): (InterFloorAdsDto?) -> Unit {
    override fun invoke(dto: InterFloorAdsDto?) {
        // A null floor configuration does nothing: no load and no mediation request.
        dto?.let {
            SdkLog.logDebugIfEnabled("InterstitialAds loadFullAds, start load floor")

            if (it.adsName == AdsName.AD_MANAGER.value) {
                // Prefers the application context when available, falling back to the activity
                // passed in.
                val context: Context = SDKBaseApplication.context() ?: activity
                loader.gamManager.loadFloorAds(context, adUnit, it)
                SDKBaseController.getInstance().getMediationDto(InterMediationHandler(loader, context))
            } else {
                val context: Context = SDKBaseApplication.context() ?: activity
                loader.admobManager.loadFloorAds(context, adUnit, it)
                SDKBaseController.getInstance().getMediationDto(InterMediationInvoker(loader, context))
            }
        }
    }
}
