/*
 * Runnable that, when run, clears the inter ads controller's showing flag by calling
 * setAdsShowing(false).
 */
package com.google.sdk_bmik;

public final class DelayedLoadRunnable implements Runnable {
    public final InterAdsController owner;

    @Override
    public final void run() {
        this.owner.setAdsShowing(false);
    }

    public DelayedLoadRunnable(InterAdsController owner) {
        super();
        this.owner = owner;
    }
}
