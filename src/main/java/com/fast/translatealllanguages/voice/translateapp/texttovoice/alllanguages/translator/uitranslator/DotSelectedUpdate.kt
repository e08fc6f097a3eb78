/*
 * Suspending wrapper that passes the position unchanged to the activity's dotSelectedUpdateUi.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

internal suspend fun dotSelectedUpdate(activity: OnBoardScreenActivity, position: Int) {
    activity.dotSelectedUpdateUi(position)
}
