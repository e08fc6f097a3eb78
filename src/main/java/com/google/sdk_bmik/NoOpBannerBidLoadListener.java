/*
 * Load listener whose two callbacks both do nothing; it fills a listener slot that must not be
 * null.
 */
package com.google.sdk_bmik;

public final class NoOpBannerBidLoadListener implements AdLoadListener {
    @Override
    public final void onAdFailedToLoad(boolean value) {
    }

    @Override
    public final void onAdLoaded(boolean value) {
    }
}
