/*
 * Dismisses a loading dialog two seconds later, unless the dialog has no context.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.dialogs.SDKDialogLoading
import kotlinx.coroutines.delay

class DialogDismissDelay(private val dialog: SDKDialogLoading) {
    suspend fun run() {
        if (dialog.context == null) return
        delay(2000)
        dialog.dismissDialog()
    }
}
