package com.google.sdk_bmik;

/**
 * Runnable that, when executed, sets the owner's showing-timeout flag back to false.
 */
public final class DeferredStartTask implements Runnable {
    public final AdMobInterstitialController owner;

    @Override
    public void run() {
        owner.setShowingTimeout(false);
    }

    public DeferredStartTask(AdMobInterstitialController owner) {
        this.owner = owner;
    }
}
