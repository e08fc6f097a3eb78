package com.meltato.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.nativead.MediaView
import com.meltato.android.sdk.model.dto.AdsName

/**
 * Slot for an ad's media: the network's own media view is put inside it.
 */
class IkmWidgetMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var mediaAdjustViewBounds: Boolean? = null
    var mediaScaleType: ImageView.ScaleType? = null

    /**
     * Replaces the content with a media view for the network; null for a network without one.
     */
    fun setupMediaView(adsName: AdsName): View? {
        removeAllViews()
        val view = when (adsName) {
            AdsName.AD_MOB, AdsName.AD_MANAGER -> MediaView(context)
            else -> return null
        }
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return view
    }
}
