/*
 * Collapses the native ad container to GONE; AdLoadListener calls it on a failed load.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

internal fun hideMainAdsNativeOnFail(activity: OnBoardScreenActivity) {
    activity.binding.mainAdsNative.visibility = View.GONE
}
