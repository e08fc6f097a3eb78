/*
 * Collapses the native ad container to GONE, releasing its space in the layout.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

internal fun hideMainAdsNativeOnLastPage(activity: OnBoardScreenActivity) {
    activity.binding.mainAdsNative.visibility = View.GONE
}
