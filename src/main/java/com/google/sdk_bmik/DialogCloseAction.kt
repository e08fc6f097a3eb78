/*
 * Closes a loading dialog flow: runs the optional finish action first, then notifies the
 * controller's dialog callback, if one is set.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.SDKBaseController

class DialogCloseAction(
    private val onFinish: (() -> Unit)?,
    private val controller: SDKBaseController
) : Function0<Unit> {
    override fun invoke() {
        onFinish?.invoke()
        controller.dialogLoadingCallback?.onClose()
    }
}
