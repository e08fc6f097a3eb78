/*
 * Makes the ad's body and title views and the screen's native ad container visible.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.uitranslator

import android.view.View

import com.meltato.android.sdk.widgets.IkmWidgetAdLayout

internal fun showAdsNativeContent(activity: OnBoardScreenActivity, adLayout: IkmWidgetAdLayout?) {
    // A null layout or subview skips that line, but the container still shows.
    adLayout?.bodyView?.visibility = View.VISIBLE
    adLayout?.titleView?.visibility = View.VISIBLE
    activity.binding.mainAdsNative.visibility = View.VISIBLE
}
