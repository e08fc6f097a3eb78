/*
 * Listens for native ad load results on the onboarding screen and sets views to match: a loaded ad
 * shows the ad layout's title and body and the activity's mainAdsNative container, while a failed
 * load hides that container.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout

import kotlinx.coroutines.launch

class DotSelectedAdListener4(
    private val activity: OnBoardScreenActivity,
    private val adLayout: IkmWidgetAdLayout?
): CustomSDKAdsListenerAdapter() {
    override fun onAdsLoaded() {
        super.onAdsLoaded()
        // lifecycleScope runs this on the main thread and cancels it once the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            adLayout?.bodyView?.visibility = View.VISIBLE
            adLayout?.titleView?.visibility = View.VISIBLE
            activity.binding.mainAdsNative.visibility = View.VISIBLE
        }
    }

    override fun onAdsLoadFail() {
        super.onAdsLoadFail()
        activity.lifecycleScope.launch {
            activity.binding.mainAdsNative.visibility = View.GONE
        }
    }
}
