package com.google.sdk_bmik;

/**
 * Runnable that, when executed, sets the owner's full-ads-showing flag back to false.
 */
public final class DeferredRetryTask implements Runnable {
    public final AdMobInterstitialController owner;

    @Override
    public void run() {
        owner.setFullAdsShowing(false);
    }

    public DeferredRetryTask(AdMobInterstitialController owner) {
        this.owner = owner;
    }
}
