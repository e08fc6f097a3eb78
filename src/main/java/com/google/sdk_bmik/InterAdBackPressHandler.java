/*
 * Back-press callback for IkmInterAdActivity that closes the activity only when no ad is loading.
 */
package com.google.sdk_bmik;

import androidx.activity.OnBackPressedCallback;

import com.meltato.android.sdk.activity.IkmInterAdActivity;

public final class InterAdBackPressHandler extends OnBackPressedCallback {
    public final IkmInterAdActivity activity;

    public InterAdBackPressHandler(IkmInterAdActivity ikmInterAdActivity) {
        // Passing true enables the callback at once, so it receives back presses as soon as it is
        // registered.
        super(true);
        this.activity = ikmInterAdActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        // While isLoadingAd is true, the press is consumed and nothing happens.
        if (!this.activity.isLoadingAd) {
            this.activity.finish();
        }
    }
}
