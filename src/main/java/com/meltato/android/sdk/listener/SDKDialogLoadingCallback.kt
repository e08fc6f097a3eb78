/*
 * Single hook for the close of a loading dialog.
 */
package com.meltato.android.sdk.listener

interface SDKDialogLoadingCallback {
    fun onClose()
}
