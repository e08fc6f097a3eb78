/*
 * Passes the activity's positionImage, read at call time, to its dotSelectedUpdateUi method.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

internal class OnBoardScreenActivityDotUpdate3(private val activity: OnBoardScreenActivity) {

    suspend fun run() {
        activity.dotSelectedUpdateUi(activity.positionImage)
    }
}
