/*
 * Single hook for a loading dialog's close.
 */
package com.meltato.android.sdk.listener

interface IkmDialogLoadingResumeCallback {
    fun onClose()
}
