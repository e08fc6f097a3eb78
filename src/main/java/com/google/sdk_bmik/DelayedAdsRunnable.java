/*
 * Runnable that, when run, calls setShowingTimeout(false) on the InterstitialAdController it
 * holds.
 */
package com.google.sdk_bmik;

public final class DelayedAdsRunnable implements Runnable {
    public final InterstitialAdController target;

    public DelayedAdsRunnable(InterstitialAdController target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.setShowingTimeout(false);
    }
}
