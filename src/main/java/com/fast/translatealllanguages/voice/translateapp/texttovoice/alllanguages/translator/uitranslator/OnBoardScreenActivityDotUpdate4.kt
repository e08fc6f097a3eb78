/*
 * Same as its sibling: hands the activity's current positionImage to dotSelectedUpdateUi when run.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

internal class OnBoardScreenActivityDotUpdate4(private val activity: OnBoardScreenActivity) {

    suspend fun run() {
        activity.dotSelectedUpdateUi(activity.positionImage)
    }
}
