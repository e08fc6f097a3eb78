/*
 * Sets the native ad container to GONE, so it is hidden and takes no layout space.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

internal fun hideMainAdsNativeAfterSelect(activity: OnBoardScreenActivity) {
    activity.binding.mainAdsNative.visibility = View.GONE
}
