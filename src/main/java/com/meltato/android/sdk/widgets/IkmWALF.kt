/*
 * Native-ad layout holding square, portrait and normal sets of ad views and showing only the
 * container of the chosen set. The display functions hide the other containers. The extra portrait
 * set and the animate views are only held here.
 */
package com.meltato.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Ad layout with a square, a portrait and a normal variant; the one matching the ad's media is
 * shown.
 */
class IkmWALF @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    IkmWidgetAdLayout(context, attrs) {

    var adAspectRatio = 0

    var mediaViewSquare: IkmWidgetMediaView? = null
    var titleViewSquare: TextView? = null
    var bodyViewSquare: TextView? = null
    var callToActionViewSquare: View? = null
    var iconViewSquare: ImageView? = null
    var starRatingViewSquare: View? = null
    var priceViewSquare: View? = null
    var storeViewSquare: View? = null
    var advertiserViewSquare: View? = null
    var customActionViewSquare: View? = null

    var mediaViewPor: IkmWidgetMediaView? = null
    var titleViewPor: TextView? = null
    var bodyViewPor: TextView? = null
    var callToActionViewPor: View? = null
    var iconViewPor: ImageView? = null
    var starRatingViewPor: View? = null
    var storeViewPor: View? = null
    var priceViewPor: View? = null
    var advertiserViewPor: View? = null
    var customActionViewPor: View? = null

    /**
     * This second portrait set has no media view, so the display functions never toggle its
     * container.
     */
    var titleViewPor2: TextView? = null
    var bodyViewPor2: TextView? = null
    var callToActionViewPor2: View? = null
    var iconViewPor2: ImageView? = null
    var starRatingViewPor2: View? = null
    var storeViewPor2: View? = null

    var customAnimateView: View? = null
    var customAnimateView2: View? = null

    /**
     * Each variant's container is the parent of its media view.
     */
    private fun display(shown: View?) {
        // A parent that isn't a View, or that is this layout, is left alone, so the root is never
        // hidden; a null shown value hides all three containers.
        listOf(mediaViewSquare?.parent, mediaViewPor?.parent, mediaView?.parent).forEach {
            if (it is View && it !== this) it.visibility = if (it === shown) VISIBLE else GONE
        }
    }

    /**
     * A missing or detached square media view passes null, and that hides every container.
     */
    fun displayContainerSquare() = display(mediaViewSquare?.parent as? View)

    fun displayContainerPor() = display(mediaViewPor?.parent as? View)

    fun displayContainerNor() = display(mediaView?.parent as? View)
}
