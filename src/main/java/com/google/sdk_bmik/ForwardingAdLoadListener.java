package com.google.sdk_bmik;

public final class ForwardingAdLoadListener implements AdLoadCallback {
    public final AdLoadCallback listener;

    public ForwardingAdLoadListener(AdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(boolean fromFloorDetail) {
        AdLoadCallback callback = this.listener;
        if (callback != null) {
            callback.onAdLoaded(fromFloorDetail);
        }
    }

    /**
     * Failure is dropped, so the wrapped listener hears only of successful loads.
     */
    @Override
    public void onAdFailedToLoad(boolean fromFloorDetail) {
    }
}
