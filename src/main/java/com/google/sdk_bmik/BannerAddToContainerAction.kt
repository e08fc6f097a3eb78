/*
 * A reusable action that places a banner ad view into its container, replacing whatever the
 * container held. Any failure is logged instead of thrown.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsName
import com.google.android.gms.ads.admanager.AdManagerAdView

class BannerAddToContainerAction(
    private val container: ViewGroup,
    private val adView: AdManagerAdView
) : () -> Unit {

    override fun invoke() = addAdViewToContainer()

    /**
     * The container is cleared first, so it holds only this banner. If `addView` throws, for
     * example when the view already has a parent, the error is only logged.
     */
    private fun addAdViewToContainer() {
        runCatching {
            container.removeAllViews()
            container.addView(adView)
        }.onFailure {
            SdkLog.logDebugIfEnabled("banner ${AdsName.AD_MANAGER.value} cant add ads")
        }
    }
}
