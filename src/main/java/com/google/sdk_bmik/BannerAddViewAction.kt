/*
 * Places a banner AdView into a container, clearing the container first so the banner ends up its
 * only child; any exception is caught and logged, never rethrown.
 */
package com.google.sdk_bmik

import android.view.ViewGroup
import com.meltato.android.sdk.model.dto.AdsName
import com.google.android.gms.ads.AdView

class BannerAddViewAction(private val container: ViewGroup, private val adView: AdView) : () -> Unit {
    override fun invoke() {
        addBannerView()
    }
    
    private fun addBannerView() {
        try {
            container.removeAllViews()
            container.addView(adView)
        } catch (ex: Throwable) {
            AdsLogger.logDebugIfEnabled("banner ${AdsName.AD_MOB.value} cant add ads")
        }
    }
}
