/*
 * After eleven seconds, sets the optional close label to " (X) " and clears the activity's
 * countdown flag; a null TextView just skips the label.
 */
package com.google.sdk_bmik

import android.widget.TextView
import com.meltato.android.sdk.activity.IkmInterAdActivity
import kotlinx.coroutines.delay

internal class InterAdCloseTextDelayAction(
    private val textView: TextView?,
    private val activity: IkmInterAdActivity
) {
    suspend operator fun invoke() {
        delay(11000L)
        textView?.text = " (X) "
        activity.isCountingDown = false
    }
}
