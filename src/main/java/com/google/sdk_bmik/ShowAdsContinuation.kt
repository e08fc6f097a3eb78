package com.google.sdk_bmik

import android.app.Activity

internal class ShowAdsContinuation(
    private val owner: CoreController
) {
    var label: Int = 0
    var result: Any? = null

    var manager: CoreController? = null
    var activity: Activity? = null
    var state: Any? = null
    var onDone: (() -> Unit)? = null

    /**
     * Stores the resumed value and re-enters showAds with this object as its continuation.
     */
    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit tells the owner's state machine that this call is a resume.
        label = label or Int.MIN_VALUE
        return owner.showAds(null, this)
    }
}
