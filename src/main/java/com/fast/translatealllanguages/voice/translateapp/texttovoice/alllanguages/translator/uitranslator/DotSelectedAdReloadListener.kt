/*
 * Handles reloaded onboarding ads the same way as DotSelectedAdListener4: a load shows
 * mainAdsNative and the layout's title and body, and a failure hides mainAdsNative.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout

import kotlinx.coroutines.launch

class DotSelectedAdReloadListener(
    private val activity: OnBoardScreenActivity,
    private val adLayout: IkmWidgetAdLayout?
): CustomSDKAdsListenerAdapter() {
    override fun onAdsLoaded() {
        super.onAdsLoaded()
        activity.lifecycleScope.launch {
            activity.binding.mainAdsNative.visibility = View.VISIBLE
            // adLayout is nullable, so with no layout only the container is shown and the title
            // and body views stay unchanged.
            adLayout?.titleView?.visibility = View.VISIBLE
            adLayout?.bodyView?.visibility = View.VISIBLE
        }
    }

    override fun onAdsLoadFail() {
        super.onAdsLoadFail()
        activity.lifecycleScope.launch {
            activity.binding.mainAdsNative.visibility = View.GONE
        }
    }
}
