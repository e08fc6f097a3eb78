/*
 * Wraps a load listener so that the helper's loading flag is cleared whenever a result arrives,
 * with or without a next listener.
 */
package com.google.sdk_bmik;

/**
 * Meneruskan hasil pemuatan ke {@link #next} dan mereset status loading
 * {@link AdHelper}.
 */
public final class ChainedAdLoadCallback implements AdLoadListener {

    public final AdLoadListener next;
    public final AdHelper adHelper;

    public ChainedAdLoadCallback(AdLoadListener next, AdHelper adHelper) {
        this.next = next;
        this.adHelper = adHelper;
    }

    @Override
    public void onAdFailedToLoad(boolean flag) {
        // On failure the flag is cleared before the next listener runs, so that listener already
        // sees the helper as idle. On success it is cleared only after the next listener returns.
        adHelper.setLoading(false);
        if (next != null) {
            next.onAdFailedToLoad(flag);
        }
    }

    @Override
    public void onAdLoaded(boolean flag) {
        if (next != null) {
            next.onAdLoaded(flag);
        }
        adHelper.setLoading(false);
    }
}
