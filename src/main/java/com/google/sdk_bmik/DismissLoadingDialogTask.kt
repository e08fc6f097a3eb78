/*
 * Suspends for half a second, then dismisses the given loading dialog.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.dialogs.SDKDialogLoading
import kotlinx.coroutines.delay

class DismissLoadingDialogTask(private val dialog: SDKDialogLoading) {
    suspend operator fun invoke() {
        // If the coroutine is cancelled during this wait, the dialog is not dismissed.
        delay(500L)
            dialog.dismissDialog()
    }
}
