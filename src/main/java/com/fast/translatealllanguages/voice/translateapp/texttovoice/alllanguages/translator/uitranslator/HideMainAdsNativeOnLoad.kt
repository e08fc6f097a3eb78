/*
 * Collapses the native ad container to GONE, with the same effect as the other hide helpers.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

internal fun hideMainAdsNativeOnLoad(activity: OnBoardScreenActivity) {
    activity.binding.mainAdsNative.visibility = View.GONE
}
