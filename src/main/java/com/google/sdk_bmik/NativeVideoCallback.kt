package com.google.sdk_bmik

import android.view.View
import com.google.android.gms.ads.VideoController
import com.meltato.android.sdk.widgets.IkmWALF

/**
 * The layout's customAnimateView is shown once the video has played to its end.
 */
class NativeVideoCallback(private val walf: IkmWALF) : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        super.onVideoEnd()
        walf.customAnimateView?.visibility = View.VISIBLE
    }
}
