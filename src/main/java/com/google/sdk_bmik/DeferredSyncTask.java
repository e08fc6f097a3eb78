package com.google.sdk_bmik;

/**
 * Runnable that, when executed, sets the owner's inter-ads-showing flag back to false.
 */
public final class DeferredSyncTask implements Runnable {
    public final AdMobInterstitialController owner;

    @Override
    public void run() {
        owner.setInterAdsShowing(false);
    }

    public DeferredSyncTask(AdMobInterstitialController owner) {
        this.owner = owner;
    }
}
