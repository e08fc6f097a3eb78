/*
 * Waits three seconds, suspending without blocking, then dismisses the loading dialog.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.dialogs.SDKDialogLoading
import kotlinx.coroutines.delay

private suspend fun dismissLoadingDialog(loadingDialog: SDKDialogLoading) {
    delay(3000)
    loadingDialog.dismissDialog()
}
