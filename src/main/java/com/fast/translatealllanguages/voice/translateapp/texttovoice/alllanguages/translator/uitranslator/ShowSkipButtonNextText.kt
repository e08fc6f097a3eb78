/*
 * Restores the skip button and sets the next button's label from the next string resource, undoing
 * hideSkipButtonStartText.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R

internal fun showSkipButtonNextText(activity: OnBoardScreenActivity) {
    activity.binding.skipScreenBtn.visibility = View.VISIBLE
    activity.binding.nextScreenBtn.text = activity.resources.getString(R.string.next)
}
