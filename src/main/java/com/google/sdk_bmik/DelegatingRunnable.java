/*
 * Wraps InterAdsController.clearShowingTimeout in a Runnable, so each run calls it once on the
 * stored controller.
 */
package com.google.sdk_bmik;

public final class DelegatingRunnable implements Runnable {
    public final InterAdsController target;

    public DelegatingRunnable(InterAdsController target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.clearShowingTimeout();
    }
}
