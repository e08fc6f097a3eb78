/*
 * Non-cancelable dialog whose only content is a default ProgressBar on a transparent window, with
 * a dismiss call that tolerates being made when nothing is shown.
 */
package com.meltato.android.sdk.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar

/**
 * Loading shown while a full-screen ad is about to appear.
 */
class SDKDialogLoading(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches cannot close it, so code has to call dismissDialog.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(ProgressBar(context))
    }

    fun dismissDialog() {
        // runCatching absorbs any exception dismiss throws, and the isShowing check skips dialogs
        // already closed.
        runCatching { if (isShowing) dismiss() }
    }
}
