/*
 * Hides the skip button and relabels the next button with the start string.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R

internal fun hideSkipButtonStartText(activity: OnBoardScreenActivity) {
    // INVISIBLE keeps the skip button's space, so the next button does not shift.
    activity.binding.skipScreenBtn.visibility = View.INVISIBLE
    activity.binding.nextScreenBtn.text = activity.resources.getString(R.string.start)
}
