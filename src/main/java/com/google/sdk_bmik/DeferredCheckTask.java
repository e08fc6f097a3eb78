package com.google.sdk_bmik;

/**
 * Runnable that, when run, sets the owner's inter-showing flag back to false.
 */
public final class DeferredCheckTask implements Runnable {
    public final InterstitialAdController owner;

    @Override
    public void run() {
        owner.setInterShowing(false);
    }

    public DeferredCheckTask(InterstitialAdController owner) {
        this.owner = owner;
    }
}
