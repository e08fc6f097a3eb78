/*
 * Clears the banner manager's loading flag after every load result; only a successful load is
 * passed on to the optional next listener.
 */
package com.google.sdk_bmik;

public final class ChainedAdLoadListener implements AdLoadListener {
    public final AdLoadListener nextListener;
    public final AdMobBannerManager loadHandler;

    public ChainedAdLoadListener(AdLoadListener nextListener, AdMobBannerManager loadHandler) {
        super();
        this.nextListener = nextListener;
        this.loadHandler = loadHandler;
    }

    @Override
    public final void onAdFailedToLoad(boolean value) {
        this.loadHandler.setAdsLoading(false);
    }

    @Override
    public final void onAdLoaded(boolean value) {
        // The next listener runs before the flag is cleared, so it still sees the manager marked
        // as loading.
        AdLoadListener next = this.nextListener;
        if (next != null) {
            next.onAdLoaded(value);
        }

        this.loadHandler.setAdsLoading(false);
    }
}
