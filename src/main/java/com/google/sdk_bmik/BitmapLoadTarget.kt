/*
 * Glide target that passes a bitmap load result to coroutines on the fetcher's scope. A failure
 * runs an event-logging step, and a success sends the bitmap along with the map and bundle.
 */
package com.google.sdk_bmik

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.launch

class BitmapLoadTarget(
    private val scopedContext: AdsFetcher,
    private val map: Map<*, *>,
    private val bundle: Bundle
) : CustomTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // The work is launched rather than run inline, so this callback returns at once.
        scopedContext.scope.launch {
            EventLoggingLambda(scopedContext, map, bundle)()
        }
    }

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        scopedContext.scope.launch {
            BundleBitmapSender(
                scopedContext,
                map,
                bitmap,
                bundle
            ).send()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // No-op
    }
}
