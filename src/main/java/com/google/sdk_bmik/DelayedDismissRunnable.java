/*
 * Runnable that, when run, sets the held BaseOpenAds's showing-timeout flag to false.
 */
package com.google.sdk_bmik;

public final class DelayedDismissRunnable implements Runnable {
    public final BaseOpenAds target;

    public DelayedDismissRunnable(BaseOpenAds delegate) {
        this.target = delegate;
    }

    @Override
    public final void run() {
        this.target.setAdsShowingTimeout(false);
    }
}
