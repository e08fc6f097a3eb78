/*
 * Passes successful loads on to the wrapped listener when it is non-null, and drops failures
 * entirely.
 */
package com.google.sdk_bmik;

public final class ForwardingAdLoadListener implements AdLoadListener {
    public final AdLoadListener listener;

    public ForwardingAdLoadListener(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        AdLoadListener callback = this.listener;
        if (callback != null) {
            callback.onAdLoaded(fromFloorDetail);
        }
    }

    /**
     * Empty body: the wrapped listener is never told about a failure.
     */
    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
    }
}
