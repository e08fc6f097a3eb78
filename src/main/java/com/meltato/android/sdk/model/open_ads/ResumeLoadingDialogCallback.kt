package com.meltato.android.sdk.model.open_ads

import android.app.Activity
import com.meltato.android.sdk.IkmSdkController
import com.meltato.android.sdk.listener.SDKDialogLoadingCallback

/**
 * Loading callback of a resume ad when the app shows its own loading: closing goes to the app's
 * callback.
 */
class ResumeLoadingDialogCallback(val activity: Activity) : SDKDialogLoadingCallback {
    override fun onClose() {
        IkmSdkController.dialogLoadingResumeAdCallback?.onClose()
    }
}
