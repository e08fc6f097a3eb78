/*
 * Reveals the onboarding skip button and sets the next button's label from the string resource
 * next.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R

class SkipButtonCoroutine3(
    private val activity: OnBoardScreenActivity
) {
    suspend fun invoke() {

        // Views change here directly, so callers must be on the main thread.
        activity.binding.skipScreenBtn.visibility = View.VISIBLE
        activity.binding.nextScreenBtn.text =
            activity.resources.getString(R.string.next)
    }
}
