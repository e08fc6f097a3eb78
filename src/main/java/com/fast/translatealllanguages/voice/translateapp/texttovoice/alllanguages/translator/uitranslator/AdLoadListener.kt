package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import androidx.lifecycle.lifecycleScope

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout

import kotlinx.coroutines.launch

/**
 * Turns ad SDK load callbacks into visibility changes on the onboarding screen's native ad
 * container.
 */
internal class AdLoadListener(
    private val activity: OnBoardScreenActivity,
    private val adLayout: IkmWidgetAdLayout?
) : CustomSDKAdsListenerAdapter() {

    override fun onAdsLoaded() {
        super.onAdsLoaded()
        // lifecycleScope runs the view update on the main dispatcher and cancels it if the
        // activity is destroyed first.
        activity.lifecycleScope.launch {
            showAdsNativeContent(activity, adLayout)
        }
    }

    override fun onAdsLoadFail() {
        super.onAdsLoadFail()
        // A failed load hides the container.
        activity.lifecycleScope.launch {
            hideMainAdsNativeOnFail(activity)
        }
    }
}
