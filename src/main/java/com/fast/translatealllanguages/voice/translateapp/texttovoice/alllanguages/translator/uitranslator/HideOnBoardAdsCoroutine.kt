/*
 * Suspend wrapper that hides mainAdsNative on the onboarding activity, with the same effect as
 * HideAdsCoroutine4.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

class HideOnBoardAdsCoroutine(
    private val activity: OnBoardScreenActivity
) {
    suspend fun invoke() {
        activity.binding.mainAdsNative.visibility = View.GONE
    }
}
