package com.google.sdk_bmik;

/**
 * Runnable that, when it runs, sets the owner's full-showing flag back to false.
 */
public final class DeferredReloadTask implements Runnable {
    public final InterstitialAdController owner;

    @Override
    public void run() {
        owner.setFullShowing(false);
    }

    public DeferredReloadTask(InterstitialAdController owner) {
        this.owner = owner;
    }
}
