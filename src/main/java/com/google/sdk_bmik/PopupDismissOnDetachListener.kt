/*
 * Ties the lifetime of a banner manager's popup to the host view staying attached to a window.
 */
package com.google.sdk_bmik

import android.view.View

/**
 * Dismisses the popup when the host view detaches.
 */
internal class PopupDismissOnDetachListener(
    private val popupHolder: AdMobBannerManager,
    private val view: View
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit
    override fun onViewDetachedFromWindow(v: View) {
        // The listener unregisters itself before dismissing, so one detach is handled only once
        // for this registration.
        view.removeOnAttachStateChangeListener(this)
        // Any error from dismissing is swallowed.
        try {
            popupHolder.popupWindow?.dismiss()
        } catch (e: Throwable) {
        }
    }
}
