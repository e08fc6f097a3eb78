/*
 * When the watched view leaves its window, it unregisters itself from enterView. It then cancels
 * on parentView whichever runnable contextVal holds at that moment.
 */
package com.google.sdk_bmik

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class BannerDetachListener(
    val enterView: ViewGroup,
    val parentView: ViewGroup,
    val contextVal: Ref.ObjectRef<Runnable>,
    val sVal: String
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {

    }

    override fun onViewDetachedFromWindow(view: View) {
        enterView.removeOnAttachStateChangeListener(this)
        parentView.removeCallbacks(contextVal.element)
        SdkLog.logDebugIfEnabled("BaseBannerAds BannerAdsMob rLod showAds s:$sVal, doOnDetach")
    }

}
