/*
 * Hides the onboarding activity's mainAdsNative container, and invoke never suspends, so it must
 * run on the main thread.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

class HideAdsCoroutine4(
    private val activity: OnBoardScreenActivity
) {
    suspend fun invoke() {
        activity.binding.mainAdsNative.visibility = View.GONE
    }
}
