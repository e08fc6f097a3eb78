/*
 * Wraps a listener for a BaseNativeAds loader and clears the loader's loading flag after each
 * outcome. The order differs by outcome: success notifies and then clears, while failure clears
 * and then notifies, so a failure callback already sees the loader as not loading.
 */
package com.google.sdk_bmik;

public final class LoaderReleaseListener implements AdLoadListener {
    public final AdLoadListener listener;
    public final BaseNativeAds loader;

    public LoaderReleaseListener(
            AdLoadListener listener,
            BaseNativeAds loader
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
        this.loader.setLoading(false);
    }

    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
        this.loader.setLoading(false);
        AdLoadListener callback = this.listener;
        if (callback != null) {
            callback.onAdFailedToLoad(fromFloorDetail);
        }
    }
}
