/*
 * On both paths the wrapped listener is called first and the flag is cleared afterwards, so the
 * loader still reports loading while the callback runs; a null listener still has the flag
 * cleared.
 */
package com.google.sdk_bmik;

/**
 * Wraps a listener for AdManagerBannerHandler and clears the loader's loading flag after either outcome.
 */
public final class ListenerReleaseListener implements AdLoadListener {
    public final AdLoadListener listener;
    public final AdManagerBannerHandler loader;

    public ListenerReleaseListener(
            AdLoadListener listener,
            AdManagerBannerHandler loader
    ) {
        this.listener = listener;
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        AdLoadListener callback = this.listener;
        if (callback != null) {
            callback.onAdLoaded(fromFloorDetail);
        }
        // This runs even when no listener is set; if the callback throws, this line is skipped and
        // the loader stays marked as loading.
        this.loader.setAdsLoading(false);
    }

    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
        AdLoadListener callback = this.listener;
        if (callback != null) {
            callback.onAdFailedToLoad(fromFloorDetail);
        }
        this.loader.setAdsLoading(false);
    }
}
