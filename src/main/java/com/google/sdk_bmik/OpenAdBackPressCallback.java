/*
 * Back-press handler for IkmOpenAdActivity, enabled from construction. It finishes the activity
 * unless an ad is in progress, in which case the press is consumed and ignored.
 */
package com.google.sdk_bmik;

import androidx.activity.OnBackPressedCallback;

import com.meltato.android.sdk.activity.IkmOpenAdActivity;

public final class OpenAdBackPressCallback extends OnBackPressedCallback {
    public final IkmOpenAdActivity activity;

    public OpenAdBackPressCallback(IkmOpenAdActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (!this.activity.isAdInProgress) {
            this.activity.finish();
        }
    }
}
